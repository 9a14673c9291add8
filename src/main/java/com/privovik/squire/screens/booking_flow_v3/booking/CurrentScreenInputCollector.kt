/*
 * Adapts a collector of Msg so it can collect a flow of T, wrapping each value in
 * CurrentScreenInputReceived.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg.CurrentScreenInputReceived
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen

import kotlinx.coroutines.flow.FlowCollector

class CurrentScreenInputCollector<T>(private val downstream: FlowCollector<Msg>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a CurrentScreen, or this cast throws ClassCastException.
        downstream.emit(CurrentScreenInputReceived(value as CurrentScreen))
    }
}
