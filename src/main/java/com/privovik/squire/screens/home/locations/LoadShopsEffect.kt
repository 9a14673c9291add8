/*
 * Waits for delayMillis, then loads shops for the given filter and wraps the outcome in a
 * ShopsLoaded message. A successful load that returns no shops is turned into a failure, but only
 * while the filter is filtering.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.screens.home.locations.HomeLocations.Deps
import com.privovik.squire.screens.home.locations.HomeLocations.Msg
import com.privovik.squire.screens.home.locations.HomeLocations.Msg.ShopsLoaded
import kotlinx.coroutines.delay

class LoadShopsEffect(
    private val delayMillis: Long,
    private val filter: LocationFilter
) {

    suspend operator fun invoke(deps: Deps): Msg {
        // delay is cancellable, so cancelling during the wait stops the effect before any load
        // starts.
        delay(delayMillis)
        val result = when (val loaded = deps.shopsRepository.loadShops(filter, 10)) {
            is Try.Success -> {
                val shops = loaded.value
                // A null shops collection counts as empty.
                val shopList = shops.shops?.toList() ?: emptyList()
                // Example: if filtering is on and zero shops come back, the result is a Failure.
                // If filtering is off, the same empty result stays a Success.
                if (filter.isFiltering() && shopList.isEmpty()) {
                    Try.Failure(IllegalStateException("Shops list must not be empty"))
                } else Try.Success(shops)
            }
            is Try.Failure -> Try.Failure(loaded.error)
        }
        return ShopsLoaded(result)
    }
}
