/*
 * A list row carrying only an id, an upcoming-appointments text and decorations.
 */
package com.privovik.squire.screens.home.appointments.data

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class HomeAppointmentsViewMoreListItem(
        val id: String,
        val upcomingAppointmentsText: Text,
        override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {
    /**
     * uniqueKey returns id unchanged.
     */
    override val uniqueKey: String get() = id
}
