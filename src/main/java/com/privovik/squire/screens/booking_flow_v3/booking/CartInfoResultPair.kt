/*
 * Pairs the two ids from the booking flow's deps, firstId first, secondId second.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object CartInfoResultPair : (BookingFlow.Deps) -> Pair<Int, Int> {
    override fun invoke(deps: BookingFlow.Deps): Pair<Int, Int> {
        return Pair(deps.firstId, deps.secondId)
    }
}
