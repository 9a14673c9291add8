// Stand-in for the Stripe SDK's schema loader (not served): only the member AddressFieldBuilder
// calls; there are no schema files here to load.
package config

object ConfigLoader {
    @JvmStatic
    fun load(settings: Any) {
    }
}
