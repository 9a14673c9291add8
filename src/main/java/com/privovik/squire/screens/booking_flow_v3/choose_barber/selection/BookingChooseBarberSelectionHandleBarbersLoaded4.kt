/*
 * Stateless function object that takes a Deps and returns its toolbarInputs, the same field the
 * other toolbar lookups return.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow

object BookingChooseBarberSelectionHandleBarbersLoaded4 : Function1<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps, BookingFlow.ToolbarInputs> {
    override fun invoke(deps: com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps): BookingFlow.ToolbarInputs = deps.toolbarInputs
}
