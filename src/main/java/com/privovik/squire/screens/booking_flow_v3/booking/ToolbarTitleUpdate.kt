/*
 * Returns a toolbar updater built from an UpdateTitle's text, color mode and extra.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Toolbar
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.ToolbarInput
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.ToolbarInput.UpdateTitle

/**
 * This builds a new Toolbar instead of copying the one passed in. A non-UpdateTitle input throws
 * on the cast when the lambda is applied.
 */
internal fun ToolbarTitleUpdate(
  input: ToolbarInput
) = { toolbar: Toolbar ->
  input.let { it as UpdateTitle }
    .let { Toolbar(it.text, it.titleColorMode, it.extra) }
}
