/*
 * Extracts the effects member from the booking flow's deps as BookingOrderResultEffectDeps.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object BookingOrderResultEffects : (BookingFlow.Deps) -> BookingOrderResultEffectDeps {
    override fun invoke(deps: BookingFlow.Deps): BookingOrderResultEffectDeps {
        return deps.effects
    }
}
