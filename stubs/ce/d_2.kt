// Stand-in for the Datadog SDK's FeatureSdkCore (obfuscated d_2; Datadog is not served): h registers a
// feature, i(name) finds its scope, k is the internal logger, g and l the core's context and time info.
package ce

interface d_2 {
    fun h(feature: Any)
    fun i(name: String): Any?
    fun k(): ae.c_2
    fun g(): Any?
    fun l(): Any?
}
