/*
 * Holds two texts and a list of decorations for a list row, and overrides uniqueKey with its id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class TwoWrappedTextsListItem(
    val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val first: Text,
    val second: Text,
) : SquireUniqueListItem(), HasDecorations {

    override val uniqueKey: String get() = id
}
