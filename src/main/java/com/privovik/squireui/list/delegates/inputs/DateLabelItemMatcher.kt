/*
 * Claims any DateLabelInputListItem for this delegate; the list and position are ignored.
 */
package com.privovik.squireui.list.delegates.inputs

class DateLabelItemMatcher : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(any: Any?, items: List<Any>, index: Int): Boolean {
        return any is DateLabelInputListItem
    }
}
