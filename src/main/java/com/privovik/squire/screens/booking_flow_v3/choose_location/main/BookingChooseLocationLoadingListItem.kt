/*
 * Placeholder row while locations load. Any two instances count as the same item, but contents
 * match only for the same instance, because equality is by reference.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingChooseLocationLoadingListItem(
    override var decorations: List<Decoration>
) : SquireListItem, HasDecorations {

    override fun areItemsTheSame(item: SquireListItem): Boolean =
        item is BookingChooseLocationLoadingListItem

    override fun areContentsTheSame(item: SquireListItem): Boolean = this == item

}
