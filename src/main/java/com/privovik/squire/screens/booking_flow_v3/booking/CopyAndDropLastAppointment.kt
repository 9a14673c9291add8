/*
 * Replaces the selection's apptsInfo with the value captured at construction, possibly null; the
 * incoming apptsInfo is not read, so the caller decides which appointments remain.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection

private class CopyAndDropLastAppointment(
    private val orderSelection: BookingOrderSelection.ApptsInfo?
) : (BookingOrderSelection) -> BookingOrderSelection {
    override fun invoke(current: BookingOrderSelection): BookingOrderSelection {
        return current.copy(
            apptsInfo = orderSelection
        )
    }
}
