/*
 * Default payload callback that ignores its item, list and position and always throws
 * NullPointerException.
 */
package com.privovik.squireui.list.delegates.interpolatable

object AdapterDelegateDefaultPayloads : (Any?, List<Any?>, Int) -> Unit {

    override fun invoke(item: Any?, items: List<Any?>, position: Int) {
        throw NullPointerException()
    }
}
