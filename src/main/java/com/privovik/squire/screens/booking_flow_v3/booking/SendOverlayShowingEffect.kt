package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowing
import kotlinx.coroutines.delay

/**
 * Emits an overlay state after a pause, so the overlay change appears delayMs later.
 */
internal suspend fun BookingFlow.Deps.sendOverlayShowing(delayMs: Long, showing: OverlayShowing) {
    // This delay is cancellable, so if the coroutine is cancelled first nothing is emitted; a
    // delay of zero emits at once.
    delay(delayMs)
    overlayShowingInput.flow.emit(showing)
}
