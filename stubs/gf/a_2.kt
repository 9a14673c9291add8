// Stand-in for the Datadog SDK's "logs feature not enabled" message (obfuscated a_2; Datadog is not served).
package gf

class a_2 private constructor() : () -> String {
    override fun invoke() = "The Logs feature is not enabled: the logger sends nothing"

    companion object {
        @JvmField val N = a_2()
    }
}
