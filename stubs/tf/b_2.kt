// Stand-in for the Datadog SDK's RUM start-up messages (obfuscated b_2; Datadog is not served).
package tf

class b_2(private val text: String) : () -> String {
    override fun invoke() = text

    companion object {
        @JvmField val O = b_2("A RumMonitor has already been registered for this SDK instance")
        @JvmField val P = b_2("RUM is not enabled: the SDK core is not a Datadog core")
        @JvmField val Q = b_2("RUM is not enabled: the application id is blank")
    }
}
