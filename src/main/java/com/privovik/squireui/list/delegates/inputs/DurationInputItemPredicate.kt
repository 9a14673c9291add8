package com.privovik.squireui.list.delegates.inputs

/**
 * A predicate to determine if the item at the current position is a
 * [DurationInputListItem] and should be handled by this delegate.
 *
 * @param item The item to check.
 * @param items The list of items to check against.
 * @param position The position of the item in the list.
 * @return true if the item is a [DurationInputListItem], false otherwise.
 */
internal val DurationInputItemPredicate: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is DurationInputListItem
}
