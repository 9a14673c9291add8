/*
 * Forwards an input to the booking map by emitting it on its input flow.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap

internal suspend fun BookingFlow.Deps.sendBookingMapInput(input: BookingMap.Input) {
    mapInputs.flow.emit(input)
}
