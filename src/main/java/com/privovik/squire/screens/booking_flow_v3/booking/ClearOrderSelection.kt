package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

/** Clears the last two parts of the order selection. */
internal object ClearOrderSelection : Function1<BookingOrderSelection, BookingOrderSelection> {

    /**
     * Location and the first part are kept, so the location survives this reset.
     */
    override fun invoke(selection: BookingOrderSelection): BookingOrderSelection {
        return selection.copy(date = null, timeSlot = null)
    }
}
