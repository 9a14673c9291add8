/*
 * Matches only EmailInputListItem instances and ignores the list and position.
 */
package com.privovik.squireui.list.delegates.inputs


internal class EmailInputItemMatcher : Function3<Any?, List<Any?>, Int, Boolean> {
    override fun invoke(
        item: Any?,
        items: List<Any?>,
        position: Int,
    ): Boolean = item is EmailInputListItem
}
