/*
 * Sets an appointment selection's barber to "any barber" by returning a copy with a fresh
 * SelectedBarberInfo.AnyBarber, leaving every other field unchanged; a stateless singleton usable
 * as a per-appointment update.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo

private object AnyBarberSelection : (BookingOrderSelection.ApptOrderSelection) -> BookingOrderSelection.ApptOrderSelection {
    override fun invoke(currentSelection: BookingOrderSelection.ApptOrderSelection): BookingOrderSelection.ApptOrderSelection {
        return currentSelection.copy(
            barberInfo = SelectedBarberInfo.AnyBarber()
        )
    }
}
