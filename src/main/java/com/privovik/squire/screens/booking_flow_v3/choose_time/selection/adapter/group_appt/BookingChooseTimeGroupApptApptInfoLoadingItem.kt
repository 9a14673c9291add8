package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import com.privovik.squireui.list.SquireListItem

/** The placeholder of an appointment's row while its day loads. */
data class BookingChooseTimeGroupApptApptInfoLoadingItem(val index: Int) : SquireListItem {
    override fun areItemsTheSame(item: SquireListItem) = item is BookingChooseTimeGroupApptApptInfoLoadingItem && item.index == index
    override fun areContentsTheSame(item: SquireListItem) = this == item
}
