/*
 * Placeholder for the map row while it loads. Every instance matches every other as the same item,
 * but contents compare by reference because this is not a data class.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingChooseLocationMapLoadingListItem(
    override var decorations: List<Decoration>
) : SquireListItem, HasDecorations {

    override fun areItemsTheSame(item: SquireListItem): Boolean =
        item is BookingChooseLocationMapLoadingListItem

    override fun areContentsTheSame(item: SquireListItem): Boolean = this == item

}
