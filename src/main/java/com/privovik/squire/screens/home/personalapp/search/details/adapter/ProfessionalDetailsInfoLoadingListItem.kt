/*
 * A placeholder row for the header while loading; its only property is decorations, so it carries
 * no content.
 */
package com.privovik.squire.screens.home.personalapp.search.details.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ProfessionalDetailsInfoLoadingListItem(
    override var decorations: List<Decoration> = emptyList(),
) : SquireListItem,
    HasDecorations {

    /**
     * This mutates the item in place. Equality depends solely on decorations, so calling this is
     * the only way two instances can differ.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override fun areItemsTheSame(item: SquireListItem): Boolean {
        // Every instance of this placeholder is the same row.
        return item is ProfessionalDetailsInfoLoadingListItem
    }

    override fun areContentsTheSame(item: SquireListItem): Boolean {
        return this == item
    }
}
