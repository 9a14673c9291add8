/*
 * Matches items that are a ButtonListItem; the list and the position are ignored.
 */
package com.privovik.squireui.list.delegates

internal class ButtonItemTypeCheck : Function3<Any, List<Any>, Int, Boolean> {
    override fun invoke(
        item: Any,
        items: List<Any>,
        position: Int
    ): Boolean = item is ButtonListItem
}
