/*
 * List row data for the add-new-card entry; the row is identified by its id and carries a
 * decoration list that can be replaced in place.
 */
package com.privovik.squire.screens.home.cards.list.data

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class AddNewPaymentCardListItem(
    val id: String,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations {

    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override val uniqueKey: String get() = id
}
