// Stand-in for the Datadog SDK's RumConfiguration.Builder (obfuscated f_2; Datadog is not served): a is
// the application id, b the feature configuration.
package tf

class f_2(@JvmField val a: String) {
    @JvmField var b = vf.j_2()
}
