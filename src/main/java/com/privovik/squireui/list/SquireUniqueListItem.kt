/*
 * List item base that counts two items as the same only when they share a concrete class and
 * uniqueKey, and compares their contents with equals.
 */
package com.privovik.squireui.list

abstract class SquireUniqueListItem : SquireListItem {

    abstract val uniqueKey: String

    final override fun areItemsTheSame(item: SquireListItem): Boolean {
        return item is SquireUniqueListItem && javaClass == item.javaClass && uniqueKey == item.uniqueKey
    }

    final override fun areContentsTheSame(item: SquireListItem): Boolean = this == item
}
