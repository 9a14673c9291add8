// Stand-in for the Datadog SDK's host sanitizer (obfuscated i_2; Datadog is not served): a(feature, hosts)
// keeps the valid host names.
package ge

object i_2 {
    @JvmStatic
    fun a(feature: String, hosts: List<String>): List<String> = hosts.filter { it.isNotBlank() }
}
