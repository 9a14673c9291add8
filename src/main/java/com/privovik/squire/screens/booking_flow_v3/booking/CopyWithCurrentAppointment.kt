/*
 * Applies f to the current appointment, taken as the last entry of apptsInfo, and returns a copy
 * of the selection with the rebuilt list. When apptsInfo is null or its list is empty, a one-entry
 * list is made from f applied to a default ApptOrderSelection, so the result always holds at least
 * one appointment.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import logging.Logger2

private class CopyWithCurrentAppointment(
    private val f: (BookingOrderSelection.ApptOrderSelection) -> BookingOrderSelection.ApptOrderSelection
) :
    (BookingOrderSelection) -> BookingOrderSelection {
    override fun invoke(current: BookingOrderSelection): BookingOrderSelection {
        val currentApptsInfo = current.apptsInfo
        // For three orders the index is 2, so only the last is passed to f; the fallback 0 is
        // never used, since a null apptsInfo takes the elvis branch below.
        val apptOrderSelectionIndex = currentApptsInfo?.let { it.apptsOrders.lastIndex } ?: 0
        val newApptInfo = currentApptsInfo?.let { info ->
            if (info.apptsOrders.isEmpty()) {
                // No appointments in the list; start it with the new selection
                Logger2.instance.log("apptsOrders was empty, adding new ApptOrderSelection...")
                BookingOrderSelection.ApptsInfo(
                    apptsOrders = listOf(f(BookingOrderSelection.ApptOrderSelection()))
                )
            } else {
                // Replace the current (last) Appt with a modified one
                BookingOrderSelection.ApptsInfo(
                    apptsOrders = info.apptsOrders.mapIndexed { i: Int, selection: BookingOrderSelection.ApptOrderSelection ->
                        if (i == apptOrderSelectionIndex) {
                            f(selection)
                        } else {
                            selection
                        }
                    }
                )
            }
        } ?: BookingOrderSelection.ApptsInfo(
            apptsOrders = listOf(f(BookingOrderSelection.ApptOrderSelection()))
        )
        return current.copy(
            apptsInfo = newApptInfo
        )
    }
}
