/*
 * Holds one row's display data together with the BarberFromSearch it came from, so a click handler
 * can hand back the whole search hit.
 */
package com.privovik.squire.screens.home.personalapp.search.list.adapter

import com.privovik.resources.Text
import com.privovik.squire.data.features.barbers.BarberFromSearch
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * One professional found by the search, at one of their shops.
 */
data class SearchForProfessionalListItem(
    val id: String,
    val title: Text,
    val description: Text,
    val avatarUrl: String?,
    val avatarName: String,
    val professional: BarberFromSearch,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations {

    /**
     * The row's identity is the professional_shop id built by the screen, not the whole data
     * class.
     */
    override val uniqueKey: String get() = id

}
