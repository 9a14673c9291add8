package com.privovik.squire.screens.home.locations

import com.privovik.common.analytics.AnalyticsService
import com.privovik.squire.screens.home.locations.HomeLocations.Deps

object NearbyToggledSelector : (Deps) -> AnalyticsService {
    /**
     * Returns deps.analytics, the service the analytics effect sends through.
     */
    override fun invoke(deps: Deps) = deps.analytics
}
