/*
 * Single loading placeholder; since only one instance exists, any TimesLoadingItem matches both as
 * item and content.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squireui.list.SquireListItem

object TimesLoadingItem : SquireListItem {
    override fun areItemsTheSame(item: SquireListItem): Boolean = item is TimesLoadingItem

    override fun areContentsTheSame(item: SquireListItem): Boolean = this == item
}
