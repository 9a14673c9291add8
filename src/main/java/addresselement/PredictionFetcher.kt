/*
 * Runs one prediction lookup for a fixed query and writes the outcome back into the view model's
 * state holders.
 */
package addresselement

import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel

internal class PredictionFetcher(private val viewModel: AutocompleteViewModel, private val query: String) {
    /**
     * Fetch the predictions for a given query from the search provider.
     */
    suspend fun fetch() {
        // A null f returns early with no state change, and a null g.a throws before any lookup.
        val debounceProvider = this.viewModel.f ?: return
        val countryCode = this.viewModel.g.a
            ?: throw IllegalStateException("Country cannot be empty")

        val fetchResult = debounceProvider.a(this.query, countryCode, 4)

        // Both outcomes set i to false. Success writes the result's a into h, while failure stores
        // Result.failure(error) in j and leaves h untouched.
        val error = fetchResult.exceptionOrNull()
        if (error == null) {
            this.viewModel.i.value = false
            this.viewModel.h.value = fetchResult.getOrThrow().a
        } else {
            this.viewModel.i.value = false
            this.viewModel.j.value = Result.failure(error)
        }
    }
}
