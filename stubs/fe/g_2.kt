// Stand-in for the Datadog SDK's DatadogCore type (obfuscated g_2; Datadog is not served).
package fe

interface g_2 : ce.d_2
