/*
 * Emits the input on deps.homeLocationsInputs, in the same way sendHomeAppointmentsInput does for
 * appointments.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.locations.HomeLocations

internal suspend fun sendHomeLocationsInput(deps: HomeMainFlow.Deps, input: HomeLocations.Input) {
    deps.homeLocationsInputs.emit(input)
}
