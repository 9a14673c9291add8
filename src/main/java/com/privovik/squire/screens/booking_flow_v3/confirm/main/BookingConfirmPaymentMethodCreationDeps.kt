/*
 * Picks the error delegate and appointments repository out of Deps as a Pair typed Any.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

private object BookingConfirmPaymentMethodCreationDeps : (BookingConfirm.Deps) -> Any {
    override fun invoke(deps: BookingConfirm.Deps): Any = deps.errorDelegate to deps.appointmentsRepository
}
