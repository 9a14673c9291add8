/*
 * Stateless function object that returns the toolbarInputs held in the Deps it receives, with no
 * other work.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow

object BookingChooseBarberSelectionUpdate1 : Function1<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps, BookingFlow.ToolbarInputs> {
    override fun invoke(deps: com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps): BookingFlow.ToolbarInputs = deps.toolbarInputs
}
