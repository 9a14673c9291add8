/*
 * A row that holds only its decorations.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class DecoratedListItem(
    override var decorations: List<Decoration>
) : SquireListItem, HasDecorations {
    /**
     * Any DecoratedListItem counts as the same item as any other DecoratedListItem, whatever its
     * decorations.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean = item is DecoratedListItem

    /**
     * Contents are compared with data-class equality, so a change in decorations shows as changed
     * content.
     */
    override fun areContentsTheSame(item: SquireListItem): Boolean = this == item
}
