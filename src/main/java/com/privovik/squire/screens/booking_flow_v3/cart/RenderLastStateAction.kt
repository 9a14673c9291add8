package com.privovik.squire.screens.booking_flow_v3.cart

// Renders the renderer's last state, if there is one
internal class RenderLastStateAction(
    private val renderer: BookingCartUIHelperRenderer
) : () -> Unit {
    override fun invoke() {
        // Does nothing when lastState is null; this action never stores state.
        renderer.lastState?.let { state ->
            BookingCartUIHelperRenderer.bindState(renderer, state)
        }
    }
}
