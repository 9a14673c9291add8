/*
 * Model for a promo or gift card row. Its uniqueKey is the id, and it always reports deletable, so
 * the swipe-to-delete helper lets it be swiped left.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class PromoOrGiftCardListItem(
    val id: String,
    override var decorations: List<Decoration> = listOf(),
    val left: Text,
    val right: Text,
) : SquireUniqueListItem(), HasDecorations, DeletableItem {
    override val isDeletable = true
    override val uniqueKey: String get() = id
}
