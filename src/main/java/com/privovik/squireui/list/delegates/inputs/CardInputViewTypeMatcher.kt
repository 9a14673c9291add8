/*
 * Decides whether a list item belongs to the card input delegate.
 */
package com.privovik.squireui.list.delegates.inputs

/**
 * The list and position are ignored, so only the item's type decides the match.
 */
internal val CardInputViewTypeMatcher: (Any?, List<Any?>, Int) -> Boolean = { item, _, _ ->
    item is CardInputListItem
}
