/*
 * Clears the cart result on BookingInfo: price information becomes null and loading ends, with
 * other fields kept.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

private object CartInfoResultCleared : (BookingInfo) -> BookingInfo {
    override fun invoke(current: BookingInfo): BookingInfo {
        return current.copy(
            priceInformation = null,
            isLoading = false
        )
    }
}
