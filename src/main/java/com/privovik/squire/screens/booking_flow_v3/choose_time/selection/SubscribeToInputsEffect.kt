/*
 * Wraps every value from inputs in an InputReceived message, one to one and in order. Nothing is
 * collected until the returned flow is.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun BookingChooseTimeSelection.Deps.subscribeToInputs(): Flow<BookingChooseTimeSelection.Msg.InputReceived> {
  return inputs.map { BookingChooseTimeSelection.Msg.InputReceived(it) }
}
