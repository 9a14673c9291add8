/*
 * Yields the first value of BookingFlow.Deps as a nullable reschedule, returned directly without
 * any check.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object SelectRescheduleDeps : (BookingFlow.Deps) -> BookingFlow.Reschedule? {
    override fun invoke(deps: BookingFlow.Deps): BookingFlow.Reschedule? = deps.first
}
