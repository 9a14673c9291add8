/*
 * Reads the nullable effect out of BookingFlow.Deps and leaves the deps untouched.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object SelectDepsEffect : (BookingFlow.Deps) -> BookingFlow.Effects? {
    override fun invoke(deps: BookingFlow.Deps) = deps.effect
}
