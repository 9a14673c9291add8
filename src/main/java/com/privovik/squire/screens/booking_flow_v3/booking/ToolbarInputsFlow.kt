/*
 * Adapts the toolbar input flow into a Msg flow, wrapping each BookingFlow.ToolbarInput in
 * Msg.ToolbarInputReceived in the order received.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarInputsFlow(
    private val upstream: Flow<BookingFlow.ToolbarInput>
) : Flow<Msg> {
    override suspend fun collect(collector: FlowCollector<Msg>) {
        // Each call to collect starts its own collection of upstream.
        upstream.collect { collector.emit(Msg.ToolbarInputReceived(it)) }
    }
}
