/*
 * Builds a new ApptsInfo whose order list is f applied to the orders held in the flow state; the
 * ApptsInfo argument itself is ignored.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

private class CopyWithApptsOrders(
    private val f: (List<BookingOrderSelection.ApptOrderSelection>) -> List<BookingOrderSelection.ApptOrderSelection>,
    private val state: BookingFlow.State
) :
    (BookingOrderSelection.ApptsInfo) -> BookingOrderSelection.ApptsInfo {
    override fun invoke(apptsInfo: BookingOrderSelection.ApptsInfo): BookingOrderSelection.ApptsInfo {
        // Requires the state to already hold apptsInfo; if it is null, the !! throws
        // NullPointerException.
        val currentOrders = state.orderSelection.apptsInfo!!.apptsOrders
        return BookingOrderSelection.ApptsInfo(
            apptsOrders = f(currentOrders)
        )
    }
}
