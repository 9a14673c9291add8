package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2

/**
 * Emits an input to the version-two cart, but only when showCart is true.
 */
internal suspend fun BookingFlow.Deps.sendCartV2Input(showCart: Boolean, input: BookingCartV2.Input) {
    // When showCart is false the input is dropped without being queued.
    if (showCart) {
        cartV2Inputs.flow.emit(input)
    }
}
