/*
 * A placeholder row for the experience section that shows only the three titles. Any two instances
 * count as the same row, and contents are compared by data-class equality.
 */
package com.privovik.squire.screens.home.personalapp.search.details.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ProfessionalDetailsExperienceInfoLoadingListItem(
    val title1: Text,
    val title2: Text,
    val title3: Text,
    override var decorations: List<Decoration> = emptyList(),
) : SquireListItem,
    HasDecorations {

    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }
    /**
     * This checks only the type, so a placeholder with other titles is still treated as the same
     * row.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean {
        return item is ProfessionalDetailsExperienceInfoLoadingListItem
    }

    override fun areContentsTheSame(item: SquireListItem): Boolean {
        // Data-class equality compares all three titles and the decorations.
        return this == item
    }
}
