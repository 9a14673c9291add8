/*
 * Turns off the loading flag of a BookingInfo and copies every other field unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

private object ClearSingleApptBookingInfo : (BookingInfo) -> BookingInfo {
    override fun invoke(info: BookingInfo) = info.copy(
        isLoading = false,
    )
}
