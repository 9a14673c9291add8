/*
 * Wraps bindState as a (State) -> Unit function object for one renderer, rendering whatever state
 * it is passed.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

// Renders the state it is given
internal class RenderStateAction(
    private val renderer: BookingCartUIHelperRenderer
) : Function1<BookingCartUIHelperRenderer.State, Unit> {
    override fun invoke(state: BookingCartUIHelperRenderer.State) {
        BookingCartUIHelperRenderer.bindState(renderer, state)
    }
}
