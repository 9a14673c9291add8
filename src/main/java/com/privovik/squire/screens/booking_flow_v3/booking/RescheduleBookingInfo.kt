/*
 * Returns the booking info with isRescheduling set to true; all other fields are carried over.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal object RescheduleBookingInfo : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        return info.copy(isRescheduling = true)
    }
}
