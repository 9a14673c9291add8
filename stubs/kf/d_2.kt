// Stand-in for the Datadog SDK's DatadogLogHandler (obfuscated d_2; Datadog is not served): it sends nothing.
package kf

class d_2(
    val writer: Any?, val generator: Any?, val core: ce.d_2, val loggerName: Any?, val networkInfo: Boolean,
    val service: String?, val name: String?, val sampler: cf.d_2, val bundleWithRum: Boolean,
) : e_2
