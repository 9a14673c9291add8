/*
 * Extracts the effect from BookingFlow.Deps; a null effect is passed through as null.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object SelectFailureEffects : (BookingFlow.Deps) -> BookingFlow.Effects? {
    override fun invoke(deps: BookingFlow.Deps) = deps.effect
}
