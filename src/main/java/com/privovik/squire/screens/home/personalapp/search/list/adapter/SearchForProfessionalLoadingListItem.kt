/*
 * A placeholder row that any other placeholder row counts as the same item, whatever its dividers.
 */
package com.privovik.squire.screens.home.personalapp.search.list.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Placeholder row shown while a search runs.
 */
data class SearchForProfessionalLoadingListItem(
    val dividers: List<Decoration>,
) : SquireListItem, HasDecorations {

    /**
     * decorations is declared in the body, not the constructor, so reassigning it does not change
     * data class equality or areContentsTheSame.
     */
    override var decorations: List<Decoration> = dividers


    /**
     * Identity is by type only, so placeholders are matched one to one by position among
     * themselves.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean = item is SearchForProfessionalLoadingListItem

    override fun areContentsTheSame(item: SquireListItem): Boolean = this == item
}
