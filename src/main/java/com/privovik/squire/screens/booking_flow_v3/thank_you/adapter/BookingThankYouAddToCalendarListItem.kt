/*
 * Defines the Add to calendar row item. It is identified by its id and carries decorations that
 * default to none.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/** The "Add to calendar" row of a booked order. */
data class BookingThankYouAddToCalendarListItem(
    val id: String,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(), HasDecorations {
    /**
     * The id alone is the row's unique key.
     */
    override val uniqueKey: String get() = id
}
