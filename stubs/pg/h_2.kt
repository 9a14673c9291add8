// Stand-in for the Datadog SDK's TracingHeaderType (obfuscated h_2; Datadog is not served).
package pg

enum class h_2 { DATADOG, B3, B3MULTI, TRACECONTEXT }
