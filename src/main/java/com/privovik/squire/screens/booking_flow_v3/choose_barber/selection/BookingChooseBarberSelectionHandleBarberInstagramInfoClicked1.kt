/*
 * Stateless function object that returns the overlay navigator from Deps, the one the factory
 * resolves by the named overlay binding.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

object BookingChooseBarberSelectionHandleBarberInstagramInfoClicked1 : Function1<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps, sh.Navigator> {
    override fun invoke(deps: com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps):
	sh.Navigator = deps.overlayNavigator
}
