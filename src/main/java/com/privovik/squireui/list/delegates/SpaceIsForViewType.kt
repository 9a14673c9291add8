/*
 * Claims a list entry only when it is a SpaceItem; list and position are ignored.
 */
package com.privovik.squireui.list.delegates

internal val SpaceIsForViewType: (Any?, List<Any?>, Int) -> Boolean = { item, _, _ ->
    item is SpaceItem
}
