// Stand-in for the Datadog SDK's RumConfiguration (obfuscated g_2; Datadog is not served).
package tf

class g_2(@JvmField val a: String, @JvmField val b: vf.j_2)
