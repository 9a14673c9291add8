/*
 * Stateless function object that pairs alertInputs and errorDelegate from Deps. The order is
 * fixed: the alert inputs are first and the error delegate is second.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

object BookingChooseBarberSelectionHandleBarbersLoaded5 : Function1<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps, Pair<AlertShower.Inputs, ErrorDelegate>> {
    override fun invoke(deps: com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps):
	Pair<AlertShower.Inputs, ErrorDelegate> = Pair(
            deps.alertInputs,
            deps.errorDelegate
        )
}
