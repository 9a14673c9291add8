/*
 * Returns the booking flow deps' handler as ChooseBarberFlowDeps.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object CartV2DepsHandler : (BookingFlow.Deps) -> ChooseBarberFlowDeps {
    override fun invoke(deps: BookingFlow.Deps): ChooseBarberFlowDeps {
        return deps.handler
    }
}
