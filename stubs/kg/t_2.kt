// Stand-in for the Datadog SDK's RUM interaction predicate (obfuscated t_2; Datadog is not served).
package kg

class t_2
