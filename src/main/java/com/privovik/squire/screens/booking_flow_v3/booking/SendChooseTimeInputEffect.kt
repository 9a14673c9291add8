/*
 * Forwards a time-selection input to the choose-time screen by emitting it on its input flow.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection

internal suspend fun BookingFlow.Deps.sendChooseTimeInput(input: BookingChooseTimeSelection.Input) {
    chooseTimeInputs.flow.emit(input)
}
