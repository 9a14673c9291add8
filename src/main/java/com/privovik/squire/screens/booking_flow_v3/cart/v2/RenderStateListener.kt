/*
 * Adapts `applyState` into a state listener: each State passed in is rendered at once on the given
 * renderer, with the scope serving the delayed badge animation.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import kotlinx.coroutines.CoroutineScope

internal class RenderStateListener(
    private val renderer: BookingCartV2UIHelperRenderer,
    private val scope: CoroutineScope,
) : (BookingCartV2UIHelperRenderer.State) -> Unit {
    override fun invoke(state: BookingCartV2UIHelperRenderer.State) {
        BookingCartV2UIHelperRenderer.applyState(
            renderer,
            state,
            scope
        )
    }
}
