package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.cart.BookingCart

/**
 * Delegates to BookingFlow.sendCart, passing these deps as the receiver context along with the
 * flag.
 */
internal suspend fun BookingFlow.Deps.sendCartInput(showCart: Boolean, input: BookingCart.Input) {
    BookingFlow.sendCart(showCart, this, input)
}
