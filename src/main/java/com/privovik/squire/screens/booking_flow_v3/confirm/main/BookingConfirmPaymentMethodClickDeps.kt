/*
 * Maps the screen's Deps to its navigator, returned typed as Any.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

private object BookingConfirmPaymentMethodClickDeps : (BookingConfirm.Deps) -> Any {
    override fun invoke(deps: BookingConfirm.Deps): Any = deps.navigator
}
