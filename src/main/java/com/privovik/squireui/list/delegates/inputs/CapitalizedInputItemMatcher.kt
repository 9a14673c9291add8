package com.privovik.squireui.list.delegates.inputs

/**
 * Matcher used to determine whether an item must be displayed as a
 * [CapitalizedTextInputListItem].
 */
private class CapitalizedInputItemMatcher : Function3<Any?, List<Any?>, Int, Boolean> {

    /**
     * Matches on item type alone; payloads and position are ignored.
     */
    override fun invoke(item: Any?, payloads: List<Any?>, position: Int): Boolean =
        item is CapitalizedTextInputListItem

}
