/*
 * Loads shops for a location filter and publishes loading, content or error states to the shared
 * chooseLocationShops stream. subscribeToShopsUpdate turns that stream into screen messages.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.HomeShops

internal suspend fun loadShops(deps: BookingChooseLocation.Deps, locationFilter: LocationFilter) {
    deps.chooseLocationShops.emit(Lce.loading())

    // Remote config supplies a Long, which is narrowed to Int and passed as the repository's
    // maximum shop count.
    val limit = deps.configProvider.getLong(FeatureConfig.clientAppLocationsLimit.firebaseKey).toInt()

    when (val shopsResult: Try<HomeShops> =
        deps.shopsRepository.loadShops(locationFilter = locationFilter, maxCountOverride = limit)) {
        is Try.Success -> {

            // A null shops list is treated as an empty list.
            val importantNullabiltyFix = shopsResult.value.shops?.toList() ?: emptyList()

            // An empty result counts as an error only while a filter is active. Without a filter,
            // an empty list is published as normal content.
            if (locationFilter.isFiltering() && importantNullabiltyFix.isEmpty()) {
                deps.chooseLocationShops.emit(Lce.error(IllegalStateException("Shops list must not be empty")))
            } else {
                deps.chooseLocationShops.emit(Lce.content(importantNullabiltyFix))
            }
        }
        is Try.Failure -> deps.chooseLocationShops.emit(Lce.error(shopsResult.error))
    }
}
