/*
 * Row model for the primary appointment, wrapping one customer booking with replaceable
 * decorations.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BarberPrimaryAppointmentItem(
    val id: String,
    val customerBooking: CustomerBookingSummary.CustomerBooking,
    override var decorations: List<Decoration>,
): SquireUniqueListItem(), HasDecorations {
    /**
     * The key is the id alone, independent of the booking or the decorations.
     */
    override val uniqueKey: String get() = id

}
