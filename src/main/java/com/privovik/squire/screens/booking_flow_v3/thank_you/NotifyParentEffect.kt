/*
 * Passes a screen output straight to the parent listener.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

internal fun BookingThankYou.Deps.notifyParent(output: BookingThankYou.Output) {
    argParentListener.onThankYouOutput(output)
}
