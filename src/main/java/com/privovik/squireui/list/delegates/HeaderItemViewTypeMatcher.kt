/*
 * Matches only HeaderListItem instances and ignores the list and the position.
 */
package com.privovik.squireui.list.delegates

class HeaderItemViewTypeMatcher : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is HeaderListItem
    }
}
