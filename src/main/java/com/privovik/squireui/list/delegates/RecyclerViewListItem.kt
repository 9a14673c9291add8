/*
 * A list item that carries its own nested list of items, keyed by a caller-given id and able to
 * hold decorations.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class RecyclerViewListItem(
    val id: String,
    val listItems: List<SquireListItem>,
    override var decorations: List<Decoration> = listOf(),
) : SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String
        get() = id
}
