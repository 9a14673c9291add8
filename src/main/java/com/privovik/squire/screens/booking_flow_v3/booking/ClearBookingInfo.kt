package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

/** Drops the selected payment method from the booking info. */
internal object ClearBookingInfo : Function1<BookingInfo, BookingInfo> {

    /**
     * All other fields, customer info and agreements included, are kept as they are.
     */
    override fun invoke(info: BookingInfo): BookingInfo {
        return info.copy(paymentMethod = null)
    }
}
