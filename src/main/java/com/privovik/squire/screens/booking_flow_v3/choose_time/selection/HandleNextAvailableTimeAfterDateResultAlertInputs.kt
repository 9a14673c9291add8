/*
 * A function object that returns the alertInputs of the Deps it is given, with no other work.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.alerts.AlertShower

internal object HandleNextAvailableTimeAfterDateResultAlertInputs : (BookingChooseTimeSelection.Deps) -> AlertShower.Inputs by { it.alertInputs }
