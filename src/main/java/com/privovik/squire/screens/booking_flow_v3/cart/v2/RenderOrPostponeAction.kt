/*
 * Runs the wrapped action only when a state is stored and `hasSelectedAppointments` reports false
 * for it; otherwise nothing happens.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

internal class RenderOrPostponeAction(
    private val renderer: BookingCartV2UIHelperRenderer,
    private val action: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val state = renderer.currentState ?: return
        if (!hasSelectedAppointments(state)) {
            action.invoke()
        }
    }

}
