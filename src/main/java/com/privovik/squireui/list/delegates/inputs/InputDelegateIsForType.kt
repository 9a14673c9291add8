/*
 * Accepts only TextLabelInputListItem items; the list and position arguments are ignored.
 */
package com.privovik.squireui.list.delegates.inputs

internal class InputDelegateIsForType : Function3<Any?, List<Any?>, Int, Boolean> {

    override fun invoke(p1: Any?, p2: List<Any?>, p3: Int): Boolean {
        return p1 is TextLabelInputListItem
    }

}
