/*
 * Returns a new appointments info whose orders list has a default-constructed appointment
 * selection added by AppointmentIdResolver.prepend; no other field changes.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import util.AppointmentIdResolver

/** Puts a new, empty guest appointment in front of the existing orders. */
internal object AddGuestEmptyApptsInfo : Function1<BookingOrderSelection.ApptsInfo, BookingOrderSelection.ApptsInfo> {

    override fun invoke(info: BookingOrderSelection.ApptsInfo): BookingOrderSelection.ApptsInfo {
        // Only the orders field is replaced in the copy, so every other field of info is carried
        // over as it was.
        return info.copy(
            orders = AppointmentIdResolver.prepend(
                BookingOrderSelection.ApptOrderSelection(),
                info.orders
            )
        )
    }
}
