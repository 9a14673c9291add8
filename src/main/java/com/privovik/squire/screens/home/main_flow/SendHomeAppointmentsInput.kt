/*
 * Emits the input on deps.homeAppointmentsInputs; the call may suspend until the flow accepts it.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.appointments.HomeAppointments
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps

internal suspend fun sendHomeAppointmentsInput(deps: Deps, input: HomeAppointments.Input) {
    deps.homeAppointmentsInputs.emit(input)
}
