/*
 * Models one checkable row in the card-entry list, holding an id, a display title and the checked
 * state, plus decorations the list may attach.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

internal data class CardDefaultCheckboxListItem(
    val id: String,
    val title: Text,
    val isChecked: Boolean,
    override var decorations: List<Decoration> = emptyList()
): SquireUniqueListItem(), HasDecorations {

    /**
     * The key is the id alone, so two items with the same id share a key even when their title or
     * checked state differs.
     */
    override val uniqueKey: String
        get() = id

    override fun toString(): String =
        "CardDefaultCheckboxListItem(id=$id, title=$title, isChecked=$isChecked, decorations=$decorations)"

}
