/*
 * Single date header row at the top of the time picker, holding optional date and description
 * texts that stay null while data loads.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.single_appt

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.TopGap

/**
 * Header with a date
 */
data class BookingChooseTimeSingleApptDateHeaderItem(
    val dateText: Text?,
    val descriptionText: Text?,
) : SquireListItem, HasDecoration {

    override var decoration: Decoration = TopGap.GAP_2

    override val decorations: List<Decoration>
        get() = listOf(decoration)

    /**
     * Any two headers count as the same row, so a date change updates it in place.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean {
        return (item is BookingChooseTimeSingleApptDateHeaderItem)
    }

    /**
     * Data-class equality compares only dateText and descriptionText; decoration, declared in the
     * body, is ignored.
     */
    override fun areContentsTheSame(item: SquireListItem): Boolean {
        return this == item
    }
}
