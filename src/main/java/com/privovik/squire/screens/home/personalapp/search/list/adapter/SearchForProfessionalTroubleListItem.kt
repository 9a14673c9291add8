/*
 * A single row type that counts as the same item as any other trouble row. Its content compares by
 * its constructor decoration list.
 */
package com.privovik.squire.screens.home.personalapp.search.list.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * Row offering to try connecting again when the search finds nobody.
 */
data class SearchForProfessionalTroubleListItem(
    val decoration: List<Decoration>,
) : SquireListItem, HasDecorations {

    /**
     * As a body property, decorations is outside equals, so later changes to it do not affect
     * areContentsTheSame.
     */
    override var decorations: List<Decoration> = decoration


    override fun areItemsTheSame(item: SquireListItem): Boolean = item is SearchForProfessionalTroubleListItem

    /**
     * Data class equality compares only the decoration list passed to the constructor.
     */
    override fun areContentsTheSame(item: SquireListItem): Boolean = this == item
}
