/*
 * Holds the values a list row needs to show a CustomerBooking that covers several appointments:
 * button, count and shop texts, shop initials and optional photo, logo and placeholder. The
 * booking itself is kept alongside the display texts.
 */
package com.privovik.squire.screens.home.appointments.data

import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class HomeAppointmentsPrimaryGroupApptListItem(
        val id: String,
        val customerBooking: CustomerBookingSummary.CustomerBooking,
        val actionButtonText: Text,
        val appointmentsCountText: Text,
        val atShopNameText: Text,
        val shopAliasOrNameInitials: String,
        val shopPhotoUrl: String?,
        val shopLogoUrl: String?,
        val photoPlaceholderText: String?,
        override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {
    /**
     * The key is just id, so rows need distinct ids for their keys to differ. Decorations is a var
     * and can be replaced after construction, and as a constructor property it takes part in
     * equals.
     */
    override val uniqueKey: String get() = id
}
