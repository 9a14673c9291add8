/*
 * Defines a row holding one date's timeslot grid and its column count, with a top gap by default.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.squireui.list.decoration.gap.TopGap
import java.time.LocalDate

/**
 * Decorations is a constructor property, so it takes part in equals; changing the gaps counts as a
 * content change.
 */
internal data class BookingChooseTimeSingleApptTimeslotsGridWorkingItem(
    val columns: Int,
    val date: LocalDate,
    val timeslots: List<Timeslot>,
    override var decorations: List<Decoration> = listOf(TopGap.GAP_1_5),
): SquireListItem, HasDecorations {
    /**
     * Items match by type only, so moving to another date keeps the row and refreshes its content.
     */
    override fun areItemsTheSame(item: SquireListItem) = item is BookingChooseTimeSingleApptTimeslotsGridWorkingItem
    override fun areContentsTheSame(item: SquireListItem) = equals(item)
}
