/*
 * Builds the cart-update effect for the order selection, passing the cart create-or-update call as
 * its block.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal fun BookingFlow.Deps.updateCartInfo(info: BookingInfo) =
    BookingFlow.Effects.performCartInfoUpdate(info.orderSelection) {
        cartInfoUpdate(info)
    }
