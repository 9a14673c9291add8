/*
 * Replaces BookingInfo's order selection with f applied to the selection held in the flow state;
 * the orderSelection already inside the BookingInfo argument is not read.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

private class CopyWithOrderSelection(
    private val f: (BookingOrderSelection) -> BookingOrderSelection,
    private val state: BookingFlow.State
) :
    (BookingInfo) -> BookingInfo {
    override fun invoke(bookingInfo: BookingInfo): BookingInfo {
        val orderSelection = state.orderSelection
        val newSelection = f(orderSelection)
        return bookingInfo.copy(
            orderSelection = newSelection
        )
    }
}
