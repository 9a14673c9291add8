// Stand-in for the Datadog SDK's DatadogCore (obfuscated f_2; Datadog is not served): it keeps the
// features registered on it and sends nothing anywhere.
package fe

import android.content.Context

class f_2(context: Context?, val instanceId: String, val name: String) : g_2 {
    class Upload { fun d() = Unit }
    class CoreContext { @JvmField val i = Upload() }

    private val features = HashMap<String, ie.k_2>()
    var configuration: ge.f_2? = null

    /** initialize(configuration) */
    fun s(config: ge.f_2) { configuration = config }

    fun r() = CoreContext()

    override fun h(feature: Any) {
        val key = when (feature) { is hf.d_2 -> "logs"; is rg.a_2 -> "tracing"; else -> "rum" }
        features[key] = ie.k_2(feature)
    }

    override fun i(name: String): Any? = features[name]
    override fun k(): ae.c_2 = ae.a_2.b
    override fun g(): Any? = name
    override fun l(): Any? = System.currentTimeMillis()

    companion object {
        /** The core answered when none was registered. */
        @JvmField val NoOp = f_2(null, "", "no-op")
    }
}
