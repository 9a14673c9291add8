/*
 * Defines the list row that holds the calendar: the set of days, the selected date and the
 * calendar mode, plus a fixed top gap.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarDay
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidget
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.TopGap
import java.time.LocalDate

internal data class BookingChooseTimeCalendarItem(
    val days: Set<BookingChooseTimeCalendarDay>,
    val selectedDate: LocalDate,
    val calendarMode: BookingChooseTimeCalendarWidget.CalendarMode,
) : SquireListItem, HasDecoration {
    /**
     * Declared in the body, not the constructor, so it is left out of the data-class equals and
     * never causes a content change.
     */
    override var decoration: Decoration = TopGap(R.dimen.grid_0_75)

    /**
     * Any two calendar items match by type alone, so a new date or day set updates the same row
     * instead of replacing it.
     */
    override fun areItemsTheSame(item: SquireListItem) = item is BookingChooseTimeCalendarItem

    /**
     * Data-class equality compares days, selectedDate and calendarMode only.
     */
    override fun areContentsTheSame(item: SquireListItem) = equals(item)
}
