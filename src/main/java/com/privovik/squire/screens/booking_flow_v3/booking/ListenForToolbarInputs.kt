/*
 * Returns a ToolbarInputsFlow over deps.toolbarInputs.flow, so toolbar events reach the caller as
 * Msg only once it collects.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps
import kotlinx.coroutines.CoroutineScope

internal class ListenForToolbarInputs {
    suspend operator fun invoke(scope: CoroutineScope, deps: Deps)
        = ToolbarInputsFlow(deps.toolbarInputs.flow)
}
