/*
 * Removes the single order and the time selection from a BookingOrderSelection and leaves its
 * other fields as they are.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

private object ClearTimeFlowSelection : (BookingOrderSelection) -> BookingOrderSelection {
    override fun invoke(selection: BookingOrderSelection) = selection.copy(
        singleOrder = null,
        timeSelection = null,
    )
}
