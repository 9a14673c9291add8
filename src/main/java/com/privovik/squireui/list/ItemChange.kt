/*
 * Pairs the old and new versions of one changed list item.
 */
package com.privovik.squireui.list

data class ItemChange(
    val oldItem: SquireListItem,
    val newItem: SquireListItem
)
