/*
 * Row model holding a count of further appointments.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Because this is a data class, decorations takes part in equals, so replacing it changes
 * equality.
 */
data class BarberMoreApppointmentsItem(
    val id: String,
    val count: Int,
    override var decorations: List<Decoration>,
): SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String get() = id
}
