// Stand-in for the Datadog SDK's RUM feature configuration (obfuscated j_2; Datadog is not served): t holds
// extra settings; a(...) is its copy with a new telemetry sample rate, view attributes providers,
// interaction predicate and view tracking strategy (mask: the arguments left as they are).
package vf

class j_2(
    @JvmField val telemetrySampleRate: Float = 20f,
    @JvmField val touchTargetExtraAttributesProviders: List<kg.x_2> = emptyList(),
    @JvmField val interactionPredicate: kg.t_2? = null,
    @JvmField val viewTrackingStrategy: kg.n_2? = null,
) {
    @JvmField val t = HashMap<String, Any>()

    companion object {
        @JvmStatic
        fun a(config: j_2, rate: Float, providers: List<kg.x_2>?, predicate: kg.t_2?, strategy: kg.n_2?, mask: Int) =
            j_2(rate, providers ?: config.touchTargetExtraAttributesProviders, predicate ?: config.interactionPredicate,
                strategy ?: config.viewTrackingStrategy).also { it.t.putAll(config.t) }
    }
}
