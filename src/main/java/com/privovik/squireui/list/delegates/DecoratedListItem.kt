package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class DecoratedListItem(
    override var decorations: List<Decoration>
) : SquireListItem, HasDecorations {
    /**
     * Any two DecoratedListItems count as the same item; decoration changes show up as content
     * changes.
     */
    override fun isSameType(item: SquireListItem): Boolean = item is DecoratedListItem

    /**
     * Data class equality compares the decorations lists.
     */
    override fun isContentSame(item: SquireListItem): Boolean = this == item
}
