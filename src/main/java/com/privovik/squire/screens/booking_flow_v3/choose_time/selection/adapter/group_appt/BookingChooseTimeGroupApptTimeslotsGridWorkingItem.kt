/*
 * Describes one appointment's grid of times as a row of the group-booking time list, carrying the
 * grid's width, the day, the loading flag and its decorations.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.Timeslot
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.time.LocalDate

/** The times of one appointment of the group; showFullSize adds "show all" below a cut list. */
data class BookingChooseTimeGroupApptTimeslotsGridWorkingItem(
    val columnsCount: Int,
    val selectedDate: LocalDate,
    val timeslots: List<Timeslot>,
    val appointmentId: String,
    val appointmentIndex: Int,
    val showFullSize: Boolean,
    val loading: Boolean,
    override val decorations: List<Decoration>,
) : SquireListItem, HasDecorations {
    /**
     * Rows are matched only by appointmentIndex, so when an appointment's timeslots, date or
     * loading flag change it stays the same row and is rebound in place rather than replaced.
     */
    override fun areItemsTheSame(item: SquireListItem) =
        item is BookingChooseTimeGroupApptTimeslotsGridWorkingItem && item.appointmentIndex == appointmentIndex

    /**
     * Data-class equality covers every field, decorations included, so a flip of loading from true
     * to false counts as changed content.
     */
    override fun areContentsTheSame(item: SquireListItem) = this == item
}
