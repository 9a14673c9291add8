// Stand-in for the Datadog SDK's TraceConfiguration (obfuscated g_2; Datadog is not served).
package pg

class g_2(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: Boolean)
