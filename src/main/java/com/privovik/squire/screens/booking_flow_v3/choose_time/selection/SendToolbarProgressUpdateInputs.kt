/*
 * A function object that returns the toolbarInputs held by a Deps, so callers can send toolbar
 * progress updates through it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow

internal object SendToolbarProgressUpdateInputs : (BookingChooseTimeSelection.Deps) -> BookingFlow.ToolbarInputs by { deps ->
  deps.toolbarInputs
}
