package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

/**
 * Update [BookingInfo] so that the cart info is in a loading state
 */
private object CartInfoLoadingUpdate : (BookingInfo) -> BookingInfo {
    /**
     * Only the flag changes, so the previous priceInformation stays visible until a result
     * replaces it.
     */
    override fun invoke(bookingInfo: BookingInfo): BookingInfo {
        return bookingInfo.copy(
            isLoading = true
        )
    }
}
