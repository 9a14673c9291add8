// Stand-in for the Datadog SDK's Logger.Builder (obfuscated b_2; Datadog is not served): a is the SDK
// core, b network info on, c/d the service and logger names, e the sample rate, f bundle with RUM.
package gf

class b_2 {
    @JvmField val a = zd.b_2.a(null) as ce.d_2
    @JvmField var b = false
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e = 100.0f
    @JvmField var f = true
}
