/*
 * Suspends for delayMillis, then hands output to parentListener. If the coroutine is cancelled
 * during the delay, the parent is never notified.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Output
import kotlinx.coroutines.delay

internal suspend fun BookingChooseTimeSelection.Deps.notifyParent(
  delayMillis: Long,
  output: Output
) {
  delay(delayMillis)
  parentListener.onOutput(output)
}
