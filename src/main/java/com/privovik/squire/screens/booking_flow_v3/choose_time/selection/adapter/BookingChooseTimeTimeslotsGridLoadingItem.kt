/*
 * Defines a placeholder timeslot grid with a given size for one appointment index.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.squireui.list.decoration.gap.TopGap

internal data class BookingChooseTimeTimeslotsGridLoadingItem(
    val apptIndex: Int,
    val columns: Int,
    val rows: Int,
    override var decorations: List<Decoration> = listOf(TopGap.GAP_2),
): SquireListItem, HasDecorations {
    /**
     * Identity follows apptIndex: loading grids for index 0 and 1 are separate rows, while
     * changing rows or columns for index 0 only changes content.
     */
    override fun areItemsTheSame(item: SquireListItem) = item is BookingChooseTimeTimeslotsGridLoadingItem && item.apptIndex == apptIndex
    override fun areContentsTheSame(item: SquireListItem) = equals(item)
}
