/*
 * Stateless function object that returns the plain, unnamed Navigator held in Deps, not the
 * overlay navigator.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

object BookingChooseBarberSelectionHandleBarberItemClicked1 : Function1<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps, sh.Navigator> {
    override fun invoke(deps: com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps):
	sh.Navigator = deps.navigator
}
