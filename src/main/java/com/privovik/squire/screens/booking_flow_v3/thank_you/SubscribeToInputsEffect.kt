/*
 * Wraps each value from the screen's input flow in a HandleInput message.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun BookingThankYou.Deps.subscribeToInputs(): Flow<BookingThankYou.Msg> {
    return argInputs.flow.map { BookingThankYou.Msg.HandleInput(it) }
}
