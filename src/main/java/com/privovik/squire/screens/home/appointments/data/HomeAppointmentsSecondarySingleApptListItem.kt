/*
 * Display values for a single booked appointment row with shop name, barber label and optional
 * barber details. It has an optional time text but no button or shop photo.
 */
package com.privovik.squire.screens.home.appointments.data

import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class HomeAppointmentsSecondarySingleApptListItem(
        val id: String,
        val appointment: Appointment.Booked,
        val shopName: String,
        val barberNameLabelText: Text,
        val barberInfo: BarberInfo?,
        val appointmentTime: Text?,
        override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {
    /**
     * Nested separately from the primary item's BarberInfo, so the two types are not
     * interchangeable.
     */
    data class BarberInfo(val barberInitials: String, val barberPhotoUrl: String?)

    /**
     * The key is only the id.
     */
    override val uniqueKey: String get() = id
}
