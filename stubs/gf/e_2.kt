// Stand-in for the Datadog SDK's LogsConfiguration.Builder (obfuscated e_2; Datadog is not served).
package gf

class e_2 {
    @JvmField val a: Any? = null
}
