// Stand-in for the Datadog SDK's core configuration (obfuscated e_2; Datadog is not served): the first
// party hosts with their tracing header types; h.N is the site name.
package ge

class e_2(@JvmField val firstPartyHosts: Map<String, Set<pg.h_2>>) {
    class Site { @JvmField val N = "US1" }

    @JvmField val h = Site()

    companion object {
        /** copy(firstPartyHostsWithHeaderTypes = hosts), the other arguments left as they are (mask). */
        @JvmStatic
        fun a(config: e_2, hosts: Map<String, Set<pg.h_2>>, a: Any?, b: Any?, mask: Int) = e_2(hosts)
    }
}
