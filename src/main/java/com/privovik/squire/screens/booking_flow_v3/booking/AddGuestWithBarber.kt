/*
 * Builds a new appointments info whose orders list starts with a selection tied to the barber
 * given at construction. Because the barber is fixed, the same instance can be applied to any
 * info.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import util.AppointmentIdResolver

/** Puts a new guest appointment with the given barber in front of the existing orders. */
internal class AddGuestWithBarber(
    val barber: Barber
) : Function1<BookingOrderSelection.ApptsInfo, BookingOrderSelection.ApptsInfo> {

    override fun invoke(info: BookingOrderSelection.ApptsInfo): BookingOrderSelection.ApptsInfo {
        // The order of arguments matters: prepend puts the new selection before info.orders, so
        // the guest comes first in the list.
        return info.copy(
            orders = AppointmentIdResolver.prepend(
                BookingOrderSelection.ApptOrderSelection(SelectedBarberInfo.WithBarber(barber)),
                info.orders
            )
        )
    }
}
