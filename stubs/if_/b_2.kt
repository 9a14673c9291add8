// Stand-in for the Datadog SDK's log generator (obfuscated b_2; Datadog is not served).
package if_

class b_2(val context: Any?)
