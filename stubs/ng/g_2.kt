// Stand-in for the Datadog SDK's RUM session sampler (obfuscated g_2; Datadog is not served).
package ng

class g_2(val core: ce.d_2, val sessionSampler: cf.d_2, val telemetrySampler: cf.d_2)
