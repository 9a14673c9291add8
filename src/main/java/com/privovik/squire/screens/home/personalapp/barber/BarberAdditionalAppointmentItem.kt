/*
 * Row model for one additional appointment: an id, a position, a customer booking and replaceable
 * decorations.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BarberAdditionalAppointmentItem(
    val id: String,
    val position: Int,
    val customerBooking: CustomerBookingSummary.CustomerBooking,
    override var decorations: List<Decoration>,
): SquireUniqueListItem(), HasDecorations {

    /**
     * Only the id forms the key, so items that share an id share a key whatever their booking or
     * position.
     */
    override val uniqueKey: String get() = id
}
