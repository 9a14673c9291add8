/*
 * Maps the booking flow's deps to their handler as ChooseBarberFlowDeps.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object BookingMapDepsHandler : (BookingFlow.Deps) -> ChooseBarberFlowDeps {
    override fun invoke(deps: BookingFlow.Deps): ChooseBarberFlowDeps {
        return deps.handler
    }
}
