/*
 * Folds a finished cart lookup into BookingInfo: an instance captures the cart result, the
 * selection it was fetched for and a loading flag, then applies them to whichever BookingInfo it
 * is given.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.cart.CartInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

/**
 * Update [BookingInfo] with a fresh [CartInfo] result
 */
private class CartInfoResultState(
    private val cartInfo: CartInfo,
    private val orderSelection: BookingOrderSelection,
    private val isLoading: Boolean
) : (BookingInfo) -> BookingInfo {
    /**
     * Only these four fields are overwritten; the loading flag comes from the caller rather than
     * being forced to false.
     */
    override fun invoke(current: BookingInfo): BookingInfo {
        return current.copy(
            orderSelection = orderSelection,
            priceInformation = cartInfo.priceInformation,
            isLoading = isLoading,
            canCancelBefore = cartInfo.canCancelBefore,
        )
    }
}
