// Stand-in for the Datadog SDK's LogHandler (obfuscated e_2; Datadog is not served).
package kf

interface e_2
