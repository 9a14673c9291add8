/*
 * Sets an appointment's barber to the specific barber carried by a choose-barber output, copying
 * the rest of the appointment selection.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_barber.BookingChooseBarberFlow

private class WithBarberSelection(
    private val output: BookingChooseBarberFlow.Output
) : (BookingOrderSelection.ApptOrderSelection) -> BookingOrderSelection.ApptOrderSelection {
    override fun invoke(
        currentSelection: BookingOrderSelection.ApptOrderSelection
    ): BookingOrderSelection.ApptOrderSelection {
        // The cast requires output to be OnBarberItemSelected; any other Output subtype throws
        // ClassCastException at invoke time, not at construction.
        return currentSelection.copy(
            barberInfo = SelectedBarberInfo.WithBarber(
                (output as BookingChooseBarberFlow.Output.OnBarberItemSelected).barber
            )
        )
    }
}
