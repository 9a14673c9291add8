package com.privovik.squire.screens.home.locations.data

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * The last card of the shop list, leading to all the locations.
 */
data class HomeLocationShowMoreListItem(
    val id: String,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations {

    override val uniqueKey: String get() = id

}
