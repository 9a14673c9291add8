/*
 * Describes a button row: its id, title text, color and shape, plus mutable decorations that
 * default to an empty list.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Color
import com.privovik.resources.Shape
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ButtonListItem(
    val id: String,
    val title: Text,
    val buttonColor: Color,
    val shape: Shape,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
    /**
     * The key is the id alone; the title, color and shape do not affect it.
     */
    override val uniqueKey: String
        get() = id
}
