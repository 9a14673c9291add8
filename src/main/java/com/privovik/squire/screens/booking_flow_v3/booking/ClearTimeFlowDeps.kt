/*
 * Returns the effect held by the deps, which may be null, without changing them.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object ClearTimeFlowDeps : (BookingFlow.Deps) -> BookingFlow.Effects? {
    override fun invoke(deps: BookingFlow.Deps) = deps.effect
}
