/*
 * Packs the first and second values of BookingFlow.Deps into a new IntPair, with the first value
 * first.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import util.IntPair

private object SelectFailureIntPair : (BookingFlow.Deps) -> IntPair {
    override fun invoke(deps: BookingFlow.Deps) = IntPair(
        deps.first,
        deps.second,
    )
}
