/*
 * Models a row of exactly three actions with one decoration. Diffing treats any two such rows as
 * the same item and compares them by data-class equality.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class TripleActionListItem(
    val actionsItems: Triple<ActionItem, ActionItem, ActionItem>,
    override var decoration: Decoration = None,
): SquireListItem, HasDecoration {

    /**
     * Any other TripleActionListItem matches, regardless of its actions.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean = item is TripleActionListItem

    override fun areContentsTheSame(item: SquireListItem): Boolean = this == item

    /**
     * Exposes the single decoration as a one-element list.
     */
    override val decorations: List<Decoration>
        get() = listOf(decoration)

    data class ActionItem(
        val id: String,
        val title: Text,
        val icon: Image,
        val isEnabled: Boolean,
    )
}
