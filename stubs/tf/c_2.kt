// Stand-in for the Datadog SDK's GlobalRumMonitor registry (obfuscated c_2; Datadog is not served).
package tf

object c_2 {
    @JvmField val a = HashMap<Any, cg.c_2>()
}
