// Stand-in for the Datadog SDK's FeatureScope (obfuscated k_2; Datadog is not served): b() is the feature.
package ie

class k_2(private val feature: Any) {
    fun b(): Any = feature
}
