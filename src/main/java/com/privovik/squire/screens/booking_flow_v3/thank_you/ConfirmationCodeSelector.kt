/*
 * Selects the alert-shower inputs from the screen's dependencies.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

internal val confirmationCodeSelector = { deps: BookingThankYou.Deps -> deps.argAlertShowerInputs }
