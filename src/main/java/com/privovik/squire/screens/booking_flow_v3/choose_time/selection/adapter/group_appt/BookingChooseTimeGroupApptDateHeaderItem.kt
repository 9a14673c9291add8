package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

/** The shown day above the group's times; null while the days load. */
data class BookingChooseTimeGroupApptDateHeaderItem(val date: Text?) : SquireListItem {
    override fun areItemsTheSame(item: SquireListItem) = item is BookingChooseTimeGroupApptDateHeaderItem
    override fun areContentsTheSame(item: SquireListItem) = this == item
}
