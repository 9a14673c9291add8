/*
 * Asks the Google Pay service whether Google Pay is available and wraps the answer in a
 * GooglePayAvailabilityResult message.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

private suspend fun checkGooglePayAvailabilityEffect(
        deps: BookingConfirm.Deps
): BookingConfirm.Msg {
    val googlePayAvailable = deps.googlePayService.isGooglePayAvailable()
    return BookingConfirm.Msg.GooglePayAvailabilityResult(googlePayAvailable)
}
