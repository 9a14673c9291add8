// Stand-in for the Datadog SDK's LogsConfiguration (obfuscated f_2; Datadog is not served).
package gf

class f_2(@JvmField val a: String?, @JvmField val b: Any?)
