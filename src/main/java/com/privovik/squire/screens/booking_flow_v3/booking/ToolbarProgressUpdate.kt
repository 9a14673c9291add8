/*
 * Returns a toolbar updater that replaces only the progress.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Toolbar
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.ToolbarInput
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.ToolbarInput.UpdateProgress

/**
 * input must be UpdateProgress; any other input throws on the cast when the lambda is applied.
 */
internal fun ToolbarProgressUpdate(
  input: ToolbarInput
) = { toolbar: Toolbar ->
  toolbar.copy(progress = (input as UpdateProgress).progress)
}
