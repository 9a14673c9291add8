/*
 * Selects the current-screen input from the screen's dependencies.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

internal val updateSelector = { deps: BookingThankYou.Deps -> deps.argCurrentScreenInput }
