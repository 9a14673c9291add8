/*
 * Forwards an appointment details input to that screen's input flow, suspending until the flow
 * accepts it.
 */
package com.privovik.squire.screens.root

import com.privovik.squire.screens.appointment_details.AppointmentDetails

private suspend fun sendAppointmentDetailsInput(
    deps: RootFlow.Deps,
    input: AppointmentDetails.Input,
) {
    deps.appointmentDetailsInputs.flow.emit(input)
}
