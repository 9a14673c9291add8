/*
 * Forwards an input to the choose-a-location screen by emitting it on that screen's shared input
 * flow.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation

internal suspend fun BookingFlow.Deps.sendBookingChooseALocationInput(input: BookingChooseLocation.Input) {
    chooseLocationInputs.flow.emit(input)
}
