/*
 * Claims a list entry only when it is a SecondaryButtonListItem; list and position are ignored.
 */
package com.privovik.squireui.list.delegates

internal val SecondaryButtonIsForViewType: (Any?, List<Any?>, Int) -> Boolean = { item, _, _ ->
    item is SecondaryButtonListItem
}
