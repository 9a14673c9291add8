/*
 * Display values for a grouped-booking row like the primary group item, but without an action
 * button, shop photo or placeholder. It adds an optional appointment time text.
 */
package com.privovik.squire.screens.home.appointments.data

import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class HomeAppointmentsSecondaryGroupApptListItem(
        val id: String,
        val customerBooking: CustomerBookingSummary.CustomerBooking,
        val appointmentsCountText: Text,
        val atShopNameText: Text,
        val shopAliasOrNameInitials: String,
        val shopLogoUrl: String?,
        val appointmentTime: Text?,
        override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {
    /**
     * uniqueKey mirrors id; the mutable decorations do not affect the key.
     */
    override val uniqueKey: String get() = id
}
