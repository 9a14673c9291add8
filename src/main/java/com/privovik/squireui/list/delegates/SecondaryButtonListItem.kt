/*
 * Describes a secondary-button row with an id, title text, enabled flag and a single mutable
 * decoration, keyed for the list by its id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class SecondaryButtonListItem(
    val id: String,
    val title: Text,
    override var decoration: Decoration = None,
    val isEnabled: Boolean = true
) : SquireUniqueListItem(), HasDecoration {
    /**
     * A new one-element list is built on each read, so a changed decoration shows up on the next
     * read.
     */
    override val decorations: List<Decoration> get() {
        return listOf(decoration)
    }

    /**
     * Two items built with the same id share a key.
     */
    override val uniqueKey: String get() {
        return id
    }
}
