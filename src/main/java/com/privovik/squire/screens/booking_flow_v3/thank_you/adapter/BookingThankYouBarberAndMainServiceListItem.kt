package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/** The first row of the order: the barber with the appointment's total, and the main service with its price. */
data class BookingThankYouBarberAndMainServiceListItem(
    val id: String,
    val barberPhotoUrl: String?,
    val barberFirstName: Text,
    val barberLastName: String?,
    val allServiceCost: Text,
    val mainService: Text,
    val mainServicePrice: Text,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String get() = id
}
