/*
 * Returns the booking flow deps' handler, typed as ChooseBarberFlowDeps, unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object BarberFlowOutputDeps7 : (BookingFlow.Deps) -> ChooseBarberFlowDeps {
    override fun invoke(deps: BookingFlow.Deps): ChooseBarberFlowDeps {
        return deps.handler
    }
}
