// Stand-in for the Datadog SDK's Configuration.Builder (obfuscated c_2; Datadog is not served): a..d are
// the client token, env, variant and application id, f the core configuration, g crash reports on.
package ge

class c_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String, @JvmField val d: String?) {
    @JvmField var e: Map<String, Any> = emptyMap()
    @JvmField var f = e_2(emptyMap())
    @JvmField var g = false
}
