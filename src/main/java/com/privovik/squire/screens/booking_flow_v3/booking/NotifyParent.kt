/*
 * Sends a fixed Output to the parent through deps.outputs once delayMillis has passed.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Output
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NotifyParent(
    private val delayMillis: Long,
    private val output: Output
) {
    suspend operator fun invoke(scope: CoroutineScope, deps: Deps) {
        // With a delayMillis of zero or less, delay returns at once.
        delay(delayMillis)
        deps.outputs.tryEmit(output)
    }
}
