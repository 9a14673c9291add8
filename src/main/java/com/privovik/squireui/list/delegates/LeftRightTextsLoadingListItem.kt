/*
 * Describes a list row with a left and a right text plus a rightLoading flag, keyed by its id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class LeftRightTextsLoadingListItem(
        val id: String,
        override var decorations: List<Decoration> = emptyList(),
        val left: Text,
        val right: Text,
        val rightLoading: Boolean = false
) : SquireUniqueListItem(), HasDecorations {
    /**
     * Only id feeds the key; the texts and the flag do not.
     */
    override val uniqueKey: String get() = id
}
