/*
 * Forwards an appointment list input to that screen's input flow, suspending until it is accepted.
 */
package com.privovik.squire.screens.root

import com.privovik.squire.screens.appointment_list.AppointmentList

private suspend fun sendAppointmentsListInput(
    deps: RootFlow.Deps,
    input: AppointmentList.Input,
) {
    deps.appointmentListInputs.flow.emit(input)
}
