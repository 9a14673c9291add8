// Stand-in for the Datadog SDK's logs feature (obfuscated d_2; Datadog is not served): e is its data
// writer, c its package name.
package hf

class d_2(val core: ce.d_2, val endpoint: String?, val mapper: Any?) {
    @JvmField val e: Any? = null
    @JvmField val c: String = "logs"
}
