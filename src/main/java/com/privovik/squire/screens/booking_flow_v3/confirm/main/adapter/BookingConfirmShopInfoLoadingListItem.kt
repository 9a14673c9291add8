/*
 * Describes the placeholder row shown while shop info loads; it carries only its decorations.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BookingConfirmShopInfoLoadingListItem(
    override var decorations: List<Decoration>
) : SquireListItem, HasDecorations {

    /**
     * Any two loading items count as the same row, whatever their decorations.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean =
        item is BookingConfirmShopInfoLoadingListItem

    /**
     * Data-class equality, so contents differ only when decorations differ.
     */
    override fun areContentsTheSame(item: SquireListItem): Boolean =
        this == item
}
