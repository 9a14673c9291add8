/*
 * Returns a CurrentScreenInputFlow over deps.currentScreenInput; nothing is read from that source
 * until the caller collects the result.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps
import kotlinx.coroutines.CoroutineScope

internal class ListenForCurrentScreenInput {
    suspend operator fun invoke(scope: CoroutineScope, deps: Deps)
        = CurrentScreenInputFlow(deps.currentScreenInput)
}
