/*
 * Lets the list differ match cells by day and start time, and redraw a cell whenever any of its
 * drawn fields change.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squireui.list.SquireListItem
import java.time.LocalDate

/** A times grid cell of a day. */
data class TimeslotItem(val date: LocalDate, val timeslot: Timeslot) : SquireListItem {
    override fun areItemsTheSame(item: SquireListItem) =
        item is TimeslotItem && item.date == date && item.timeslot.time == timeslot.time

    override fun areContentsTheSame(item: SquireListItem) = this == item
}
