package com.privovik.squire.screens.booking_flow_v3.cart

// Runs the callback only when a last state exists and has no pending selection
internal class PostponedRenderAction(
    private val renderer: BookingCartUIHelperRenderer,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Does nothing when there is no last state or when a pending selection exists.
        renderer.lastState?.let { state ->
            if (!BookingCartUIHelperRenderer.hasPendingSelection(state)) {
                callback()
            }
        }
    }
}
