/*
 * Describes an error row keyed by its id, with an optional title, a message, a retry flag that
 * defaults to false, and one mutable decoration that defaults to None.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

class ErrorListItem(
    val id: String,
    val title: Text?,
    val message: Text,
    val isRetryAvailable: Boolean = false,
    override var decoration: Decoration = None
) : SquireUniqueListItem(), HasDecoration {
    override val uniqueKey: String
        get() = id

    /**
     * Each read wraps the single decoration in a new one-element list.
     */
    override val decorations: List<Decoration>
        get() = listOf(decoration)
}
