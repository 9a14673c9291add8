/*
 * A loading placeholder for the showcase section, holding only decorations.
 */
package com.privovik.squire.screens.home.personalapp.search.details.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ProfessionalDetailsShowcaseLoadingListItem(
    override var decorations: List<Decoration> = emptyList(),
) : SquireListItem,
    HasDecorations {

    /**
     * Replacing decorations is the only change that makes two instances unequal.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override fun areItemsTheSame(item: SquireListItem): Boolean {
        // A type match alone makes two placeholders the same row.
        return item is ProfessionalDetailsShowcaseLoadingListItem
    }

    override fun areContentsTheSame(item: SquireListItem): Boolean {
        // With decorations as the only property, contents match exactly when both decoration lists
        // are equal.
        return this == item
    }
}
