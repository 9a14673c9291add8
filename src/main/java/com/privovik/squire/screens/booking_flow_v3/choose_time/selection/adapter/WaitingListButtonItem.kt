package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import java.time.LocalDate

/** The "waiting list" button of a day without times; selected while that day is chosen for the list. */
data class WaitingListButtonItem(
    val date: LocalDate,
    val icon: Image,
    val text: Text,
    val background: Image?,
    val isSelected: Boolean,
) : SquireUniqueListItem() {
    override val uniqueKey: String get() = "waiting-list-$date"
}
