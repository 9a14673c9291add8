// Stand-in for the Stripe SDK's address autocomplete view model (not served), with the obfuscated
// member names addresselement/PredictionFetcher uses: only those members.
package com.stripe.android.paymentsheet.addresselement

import kotlinx.coroutines.flow.MutableStateFlow

class AutocompleteViewModel(
    @JvmField val f: PlacesClient?,
    @JvmField val g: Args,
) {
    @JvmField val h = MutableStateFlow<List<Any?>?>(null)
    @JvmField val i = MutableStateFlow(false)
    @JvmField val j = MutableStateFlow<Result<Any?>?>(null)

    class Args(@JvmField val a: String?)

    class Predictions(@JvmField val a: List<Any?>)

    fun interface PlacesClient {
        suspend fun a(query: String, country: String, limit: Int): Result<Predictions>
    }
}
