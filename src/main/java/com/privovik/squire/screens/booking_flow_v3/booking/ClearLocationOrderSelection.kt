package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

/** Clears the first three parts of the order selection, the location included. */
internal object ClearLocationOrderSelection : Function1<BookingOrderSelection, BookingOrderSelection> {

    /**
     * The arguments are positional, so this depends on the constructor's field order.
     */
    override fun invoke(selection: BookingOrderSelection): BookingOrderSelection {
        return selection.copy(null, null, null)
    }
}
