// Stand-in for the Datadog SDK's tracing feature (obfuscated a_2; Datadog is not served).
package rg

class a_2(val core: ce.d_2, val endpoint: String?, val interceptor: String?, val networkInfo: Boolean)
