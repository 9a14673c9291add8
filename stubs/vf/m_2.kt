// Stand-in for the Datadog SDK's RUM feature (obfuscated m_2; Datadog is not served): its fields are the
// monitor's settings, none of which sends anything.
package vf

class m_2(val core: ce.d_2, val applicationId: String, val configuration: j_2) {
    @JvmField val b: String = applicationId
    @JvmField val e: Any? = null
    @JvmField val g: Any? = null
    @JvmField val h: Float = 100f
    @JvmField val i: Float = configuration.telemetrySampleRate
    @JvmField val j: Boolean = false
    @JvmField val k: Boolean = false
    @JvmField val o: Any? = null
    @JvmField val p: Any? = null
    @JvmField val q: Any? = null
    @JvmField val r: Any? = null
}
