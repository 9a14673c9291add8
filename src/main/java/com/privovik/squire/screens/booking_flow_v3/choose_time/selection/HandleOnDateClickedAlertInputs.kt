/*
 * A function object that returns the alertInputs held by the Deps it receives.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.alerts.AlertShower

internal object HandleOnDateClickedAlertInputs : (BookingChooseTimeSelection.Deps) -> AlertShower.Inputs by { it.alertInputs }
