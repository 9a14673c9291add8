/*
 * A function object that reads alertInputs from a Deps through a property reference.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.alerts.AlertShower

internal object HandleAvailabilityResultAlertInputs : (BookingChooseTimeSelection.Deps) -> AlertShower.Inputs by BookingChooseTimeSelection.Deps::alertInputs
