package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

/** An appointment of the group: its barber, first service and length; special when it has no time that day. */
data class BookingChooseTimeGroupApptApptInfoItem(
    val index: Int,
    val name: Text,
    val serviceName: Text?,
    val timeDuration: Text?,
    val avatar: String?,
    val barberId: String,
    val isSpecialGroupAppt: Boolean,
) : SquireListItem {
    override fun areItemsTheSame(item: SquireListItem) = item is BookingChooseTimeGroupApptApptInfoItem && item.index == index
    override fun areContentsTheSame(item: SquireListItem) = this == item
}
