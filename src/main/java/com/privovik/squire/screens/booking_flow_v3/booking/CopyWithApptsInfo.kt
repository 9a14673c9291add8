/*
 * Rebuilds a selection's apptsInfo by applying f to the apptsInfo held in the flow state.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

private class CopyWithApptsInfo(
    private val f: (BookingOrderSelection.ApptsInfo?) -> BookingOrderSelection.ApptsInfo?,
    private val state: BookingFlow.State
) :
    (BookingOrderSelection) -> BookingOrderSelection {
    override fun invoke(selection: BookingOrderSelection): BookingOrderSelection {
        // f reads state.orderSelection, not the passed selection, so the argument's own apptsInfo
        // is replaced rather than transformed.
        val apptsInfo = f(state.orderSelection.apptsInfo)
        return selection.copy(
            apptsInfo = apptsInfo
        )
    }
}
