/*
 * Holds the display values for a list row that shows one booked Appointment. These are an action
 * button label, the shop name and photo, and a barber label with optional barber details, kept
 * beside the appointment itself.
 */
package com.privovik.squire.screens.home.appointments.data

import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class HomeAppointmentsPrimarySingleApptListItem(
        val id: String,
        val appointment: Appointment.Booked,
        val actionButtonText: Text,
        val shopName: String,
        val barberNameLabelText: Text,
        val barberInfo: BarberInfo?,
        val shopPhotoUrl: String?,
        val photoPlaceholderText: String?,
        override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {
    /**
     * barberInfo may be null as a whole; when present, the initials are required and the photo URL
     * may still be null.
     */
    data class BarberInfo(val barberInitials: String, val barberPhotoUrl: String?)

    /**
     * The key comes straight from id, so two rows with equal ids share a key.
     */
    override val uniqueKey: String get() = id
}
