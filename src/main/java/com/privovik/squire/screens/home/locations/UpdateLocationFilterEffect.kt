package com.privovik.squire.screens.home.locations

import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.screens.home.locations.HomeLocations.Deps

class UpdateLocationFilterEffect(private val filter: LocationFilter) {

    suspend operator fun invoke(deps: Deps) {
        // Saves through the same locationFilters store that BootstrapEffect reads latestFilter
        // from.
        deps.shopsRepository.locationFilters.saveFilter(filter)
    }
}
