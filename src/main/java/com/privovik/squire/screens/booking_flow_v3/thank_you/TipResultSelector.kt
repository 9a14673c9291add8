/*
 * Selects the alert-shower inputs and error delegate together as one pair.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

internal val tipResultSelector = { deps: BookingThankYou.Deps ->
    Pair(deps.argAlertShowerInputs, deps.argErrorDelegate)
}
