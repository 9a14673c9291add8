/*
 * Re-renders the renderer's stored current state through `applyState` when invoked, and does
 * nothing while no state is stored.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import kotlinx.coroutines.CoroutineScope

internal class RenderCurrentStateAction(
    private val renderer: BookingCartV2UIHelperRenderer,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        BookingCartV2UIHelperRenderer.applyState(
            renderer,
            renderer.currentState ?: return,
            scope
        )
    }
}
