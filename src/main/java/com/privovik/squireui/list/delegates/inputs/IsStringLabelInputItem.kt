/*
 * Matches list entries that are StringLabelInputListItem instances, ignoring list and position.
 */
package com.privovik.squireui.list.delegates.inputs

private val IsStringLabelInputItem: (item: Any?, items: MutableList<Any>, position: Int) -> Boolean =
    { item, _, _ -> item is StringLabelInputListItem }
