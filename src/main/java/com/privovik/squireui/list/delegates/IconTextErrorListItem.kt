/*
 * Holds an icon resource and error text for an error row.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

data class IconTextErrorListItem(
    override var decoration: Decoration,
    val resIcon: Int,
    val errorText: Text
) : SquireListItem, HasDecoration {
    override val decorations: List<Decoration>
        get() = listOf(decoration)

    /**
     * Any two IconTextErrorListItems count as the same item, whatever their icon or text.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean {
        return item is IconTextErrorListItem
    }

    override fun areContentsTheSame(item: SquireListItem): Boolean {
        // Uses data-class equality over decoration, resIcon and errorText.
        return this == item
    }
}
