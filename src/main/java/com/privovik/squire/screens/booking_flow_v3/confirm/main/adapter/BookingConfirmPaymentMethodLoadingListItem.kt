/*
 * A placeholder payment method row shown while loading, with a bottom gap decoration by default.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.BottomGap

class BookingConfirmPaymentMethodLoadingListItem(
    override var decoration: Decoration = BottomGap.GAP_1
): SquireListItem, HasDecoration {

    override val decorations: List<Decoration> get() {
        return listOf(decoration)
    }

    /**
     * Any two loading items count as the same row.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean {
        return item is BookingConfirmPaymentMethodLoadingListItem
    }

    /**
     * This class does not override equals, so == compares references and only the same instance
     * matches.
     */
    override fun areContentsTheSame(item: SquireListItem): Boolean {
        return this == item
    }
}
