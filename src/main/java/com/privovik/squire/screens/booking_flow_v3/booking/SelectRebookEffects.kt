/*
 * Yields the effect stored in BookingFlow.Deps, returning null when none is set.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object SelectRebookEffects : (BookingFlow.Deps) -> BookingFlow.Effects? {
    override fun invoke(deps: BookingFlow.Deps) = deps.effect
}
