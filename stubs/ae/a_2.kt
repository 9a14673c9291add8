// Stand-in for the Datadog SDK's unbound internal logger (obfuscated a_2; Datadog is not served).
package ae

class a_2 private constructor() : c_2 {
    companion object {
        @JvmField val b = a_2()
    }
}
