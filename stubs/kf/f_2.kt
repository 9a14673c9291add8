// Stand-in for the Datadog SDK's no-op log handler (obfuscated f_2; Datadog is not served).
package kf

class f_2 : e_2
