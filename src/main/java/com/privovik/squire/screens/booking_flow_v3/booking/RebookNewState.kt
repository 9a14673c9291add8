/*
 * Builds a BookingInfo transform that installs the given order selection together with the cart's
 * price information and cancel-before value, and marks the booking as rebooked.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.cart.CartInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

internal class RebookNewState( // initialize with new state
    private val cartInfo: CartInfo,
    private val selection: BookingOrderSelection,
) : (BookingInfo) -> BookingInfo {
    override fun invoke(info: BookingInfo): BookingInfo {
        // Fields not named here, such as the loading flags, keep their values from the incoming
        // info.
        return info.copy(
            orderSelection = selection,
            priceInformation = cartInfo.priceInformation,
            isRebooked = true,
            canCancelBefore = cartInfo.canCancelBefore,
        )
    }
}
