/*
 * Suspends for delayMillis, then hands the output to the parent's onServiceOutput; cancelling
 * during the wait skips the call.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.notifyParent(
    delayMillis: Long,
    output: BookingChooseService.Output,
    deps: BookingChooseService.Dependencies
) {
    delay(delayMillis)
    deps.parent.onServiceOutput(output)
}
