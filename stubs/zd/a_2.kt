// Stand-in for the Datadog SDK's start-up log messages (obfuscated a_2; Datadog is not served).
package zd

class a_2(private val text: String) : () -> String {
    override fun invoke() = text

    companion object {
        @JvmField val O = a_2("The Datadog SDK instance is already initialized")
        @JvmField val P = a_2("Cannot create an SDK instance id, stopping the SDK initialization")
    }
}
