/*
 * Adapts the current-screen input source into a Flow of Msg by wrapping each received value in
 * Msg.CurrentScreenInputReceived.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentScreenInputFlow(
    private val upstream: CurrentScreenInput
) : Flow<Msg> {
    override suspend fun collect(collector: FlowCollector<Msg>) {
        // Each call to collect starts its own collection of upstream, and emit suspends while the
        // downstream handles each message.
        upstream.collect { collector.emit(Msg.CurrentScreenInputReceived(it)) }
    }
}
