/*
 * Selects the loading row for LoadingListItem items, ignoring list and position.
 */
package com.privovik.squireui.list.delegates

private val LoadingItemTypeCheck: (item: Any, items: List<Any>, position: Int) -> Boolean = { item, _, _ ->
	item is LoadingListItem
}
