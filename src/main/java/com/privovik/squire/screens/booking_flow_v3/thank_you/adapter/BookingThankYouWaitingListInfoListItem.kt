/*
 * Holds the data for the waiting-list info row: three display texts that the delegate resolves
 * later, an id that serves as the unique key, and mutable decorations that default to none.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BookingThankYouWaitingListInfoListItem(
    val id: String,
    val barberNameInfo: Text,
    val currentPositionInfo: Text,
    val currentPositionNumber: Text,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
    /**
     * The key comes from id alone, so two items with equal ids but different texts share a key.
     */
    override val uniqueKey: String get() = id
}
