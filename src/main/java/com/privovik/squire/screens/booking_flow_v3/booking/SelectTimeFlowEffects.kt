/*
 * Returns the nullable effect from BookingFlow.Deps without altering the deps.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object SelectTimeFlowEffects : (BookingFlow.Deps) -> BookingFlow.Effects? {
    override fun invoke(deps: BookingFlow.Deps) = deps.effect
}
