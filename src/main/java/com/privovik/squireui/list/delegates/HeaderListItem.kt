/*
 * Holds the data for one header row, keyed by id through uniqueKey, with an optional action label
 * that defaults to empty text and a loading flag that defaults to false.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class HeaderListItem(
    val id: String,
    val title: Text,
    val actionTitle: Text = Text.PlainText(""),
    val isLoading: Boolean = false,
    override var decoration: Decoration = None,
) : SquireUniqueListItem(), HasDecoration {
    /**
     * It is built fresh on each read, so it always reflects the current mutable decoration.
     */
    override val decorations: List<Decoration>
        get() = listOf(decoration)

    override val uniqueKey: String get() = id
}
