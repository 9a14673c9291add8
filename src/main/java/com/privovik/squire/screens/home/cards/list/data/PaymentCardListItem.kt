/*
 * List row data for one saved payment card: its icon, its text, the card passed to click handlers,
 * and whether it is selected. Rows are keyed by id and are deletable by default.
 */
package com.privovik.squire.screens.home.cards.list.data

import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.DeletableItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class PaymentCardListItem(
    val id: String,
    val icon: Image,
    val text: Text,
    val paymentCard: PaymentCard,
    val selected: Boolean,
    override var decorations: List<Decoration>,
    override val isDeletable: Boolean = true,
) : SquireUniqueListItem(), HasDecorations, DeletableItem {

    /**
     * Replaces the decoration list on this same instance, which also changes how this data class
     * compares in equals.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override val uniqueKey: String get() = id
}
