/*
 * Describes a spacer row whose only data is a replaceable decorations list.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.util.UUID

data class SpaceItem(
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {

    /**
     * A fresh random UUID per instance gives each spacer its own key; because it sits outside the
     * constructor, equals ignores it, and copy() creates a new one.
     */
    private val id = UUID.randomUUID().toString()

    fun setDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override val uniqueKey: String get() {
        return id
    }
}
