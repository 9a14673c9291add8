/*
 * Stateless function object that takes a Deps and returns its toolbarInputs, the
 * BookingFlow.ToolbarInputs the factory resolved from the scope.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow

object BookingChooseBarberSelectionHandleBarbersLoaded1 : Function1<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps, BookingFlow.ToolbarInputs> {
    override fun invoke(deps: com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps): BookingFlow.ToolbarInputs = deps.toolbarInputs
}
