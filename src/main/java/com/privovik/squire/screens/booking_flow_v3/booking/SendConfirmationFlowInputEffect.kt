/*
 * Forwards an input to the confirmation flow by emitting it on that flow's input stream.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlow

internal suspend fun BookingFlow.Deps.sendConfirmationFlowInput(input: BookingConfirmFlow.Input) {
    confirmFlowInputs.flow.emit(input)
}
