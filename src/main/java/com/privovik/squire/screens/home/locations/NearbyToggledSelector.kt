package com.privovik.squire.screens.home.locations

import com.privovik.squire.screens.home.locations.HomeLocations.Deps

object NearbyToggledSelector : (Deps) -> Any? {
    /**
     * Returns deps.messages unchanged; the result is typed only as Any?.
     */
    override fun invoke(deps: Deps) = deps.messages
}
