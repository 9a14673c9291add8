/*
 * Clears the category and services of one appointment selection and keeps its other fields, such
 * as barber and tip info.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection

private object ClearServiceSelection : (ApptOrderSelection) -> ApptOrderSelection {
    override fun invoke(selection: ApptOrderSelection) = selection.copy(
        category = null,
        services = null,
    )
}
