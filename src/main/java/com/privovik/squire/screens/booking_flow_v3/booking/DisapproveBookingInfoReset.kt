/*
 * Returns the booking info with isOrderApproved set to false; every other field is kept.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal object DisapproveBookingInfoReset : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        return info.copy(isOrderApproved = false)
    }
}
