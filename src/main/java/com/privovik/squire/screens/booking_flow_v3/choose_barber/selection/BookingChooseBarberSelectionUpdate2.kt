/*
 * Stateless function object that returns the CurrentScreenInput from Deps, the tenth dependency
 * the factory resolves from the scope.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput

object BookingChooseBarberSelectionUpdate2 : Function1<com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps, CurrentScreenInput> {
    override fun invoke(deps: com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection.Deps): CurrentScreenInput = deps.currentScreenInput
}
