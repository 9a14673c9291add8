/*
 * Reads the last saved location filter from the repository's filter store and returns it as a
 * BootstrapResult message.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.squire.screens.home.locations.HomeLocations.Deps
import com.privovik.squire.screens.home.locations.HomeLocations.Msg
import com.privovik.squire.screens.home.locations.HomeLocations.Msg.BootstrapResult

class BootstrapEffect {

    suspend operator fun invoke(deps: Deps): Msg {
        // This is the same store that UpdateLocationFilterEffect writes to, so this returns
        // whatever filter was saved last.
        val lastFilter = deps.shopsRepository.locationFilterStore.loadLocationFilter()
        return BootstrapResult(lastFilter)
    }
}
