/*
 * Describes a text-block row with an id, a title text and a replaceable decorations list.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class TextBlockListItem(
    val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val title: Text
) : SquireUniqueListItem(), HasDecorations {

    /**
     * Replaces the whole decorations list with the one passed in.
     */
    fun setDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    /**
     * The key is the caller-supplied id, so two items with the same id share a key.
     */
    override val uniqueKey: String get() {
        return id
    }
}
