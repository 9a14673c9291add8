/*
 * Defines a row of extra actions for a date, with flags for the next-time and waiting-list buttons
 * and the waiting-list selection.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import java.time.LocalDate

/**
 * Decoration has no default, so each caller must supply it; as a constructor property it is
 * included in equals.
 */
internal data class BookingTimesAdditionalItemsItem(
    override var decoration: Decoration,
    val columns: Int,
    val date: LocalDate,
    val showNextTimeButton: Boolean,
    val showWaitingListButton: Boolean,
    val waitingListButtonSelected: Boolean,
): SquireListItem, HasDecoration {
    /**
     * Matches any other item of this type, so toggling a flag updates the existing row instead of
     * adding a new one.
     */
    override fun areItemsTheSame(item: SquireListItem) = item is BookingTimesAdditionalItemsItem
    override fun areContentsTheSame(item: SquireListItem) = equals(item)
}
