// Stand-in for the Datadog SDK's RateBasedSampler (obfuscated d_2; Datadog is not served).
package cf

class d_2(val rate: Any?)
