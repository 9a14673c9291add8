/*
 * Returns the handler member of the booking flow's deps as ChooseBarberFlowDeps.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object BarberFlowOutputDeps6 : (BookingFlow.Deps) -> ChooseBarberFlowDeps {
    override fun invoke(deps: BookingFlow.Deps): ChooseBarberFlowDeps {
        return deps.handler
    }
}
