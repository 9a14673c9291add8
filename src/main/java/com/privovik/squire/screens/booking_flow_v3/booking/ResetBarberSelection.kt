/*
 * Clears the chosen barber on an order selection by setting selectedBarber to null, copying every
 * other field unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

private object ResetBarberSelection : (BookingOrderSelection) -> BookingOrderSelection {
    override fun invoke(orderSelection: BookingOrderSelection): BookingOrderSelection {
        return orderSelection.copy(
            selectedBarber = null
        )
    }
}
