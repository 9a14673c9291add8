/*
 * Claims a position for this delegate exactly when the item is a MultilineInputListItem; the list
 * and position are ignored.
 */
package com.privovik.squireui.list.delegates.inputs

object MultilineInputMatcher : Function3<Any, List<Any>, Int, Boolean> {

    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is MultilineInputListItem
    }
}
