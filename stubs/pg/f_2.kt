// Stand-in for the Datadog SDK's TraceConfiguration.Builder (obfuscated f_2; Datadog is not served).
package pg

class f_2 {
    @JvmField val a: String? = null
}
