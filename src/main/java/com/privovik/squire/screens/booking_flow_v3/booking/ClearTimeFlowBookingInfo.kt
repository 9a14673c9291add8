/*
 * Turns off both the price loading flag and the general loading flag and keeps all other
 * BookingInfo fields.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

private object ClearTimeFlowBookingInfo : (BookingInfo) -> BookingInfo {
    override fun invoke(info: BookingInfo) = info.copy(
        isPriceLoading = false,
        isLoading = false,
    )
}
