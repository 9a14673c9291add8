/*
 * Asks the Google Pay service to start a payment and returns nothing itself.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

private fun payWithGoogleEffect(
        deps: BookingConfirm.Deps,
) {
    deps.googlePayService.payWithGoogle()
}
