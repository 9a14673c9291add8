// Stand-in for the Datadog SDK's registry logger holder (obfuscated d_2; Datadog is not served).
package af

class d_2 private constructor() {
    companion object {
        @JvmField val a: ae.c_2 = ae.a_2.b
    }
}
