/*
 * Saves a new location filter to the repository's store, the same store bootstrapEffect reads at
 * screen start.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.data.features.search.storage.location.LocationFilter

internal suspend fun updateCachedLocationFilter(
    deps: BookingChooseLocation.Deps,
    newFilter: LocationFilter
) = deps.shopsRepository.locationFilterStore.saveLocationFilter(newFilter)
