package com.privovik.squireui.list.delegates.inputs

private class MoneyInputItemMatcher(): (Any?, List<Any>, Int) -> Boolean{
    /**
     * Only the item's type decides the match, and payload and index are ignored.
     */
    override fun invoke(item: Any?, payload: List<Any>, index: Int): Boolean {
        return item is MoneyInputListItem
    }
}
