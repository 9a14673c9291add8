package com.privovik.squireui.list.delegates.inputs


class InputItemMatcher : Function3<Any?, List<Any?>, Int, Boolean> {
    override fun invoke(
        item: Any?,
        items: List<Any?>,
        position: Int,
    ): Boolean {
        // The check against the reified item type only exists in inlined copies
        throw NullPointerException()
    }
}
