package com.privovik.squire.screens.home.locations

import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.screens.home.locations.HomeLocations.Deps

class UpdateLocationFilterEffect(private val filter: LocationFilter) {

    suspend operator fun invoke(deps: Deps) {
        // Saves through the same location filter store that BootstrapEffect reads the filter
        // from.
        deps.shopsRepository.locationFilterStore.saveLocationFilter(filter)
    }
}
