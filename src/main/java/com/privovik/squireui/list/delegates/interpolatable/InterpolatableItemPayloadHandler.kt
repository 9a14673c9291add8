/*
 * Handles each adapter bind for one holder. The first payload, if any, goes to the change binder
 * as an ItemChange. An item that is not yet complete is then pushed straight through start, full
 * progress and end, so it appears in its final state without waiting for the animator.
 */
package com.privovik.squireui.list.delegates.interpolatable

import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InterpolatableItemPayloadHandler(private val bindChange: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit, private val vh: AdapterDelegateViewBindingViewHolder<*, *>,
                                                private val onStart: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit, private val setProgress: (AdapterDelegateViewBindingViewHolder<*, *>, Float) -> Unit,
                                                private val onEnd: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit) : (List<*>) -> Unit {

    override fun invoke(payloads: List<*>) {
        // Only the first payload is read. An empty list gives a null change, and a first payload
        // that is not an ItemChange throws ClassCastException.
        val change = if (payloads.isEmpty()) null else payloads[0] as ItemChange
        bindChange(vh, change)
        // Run the whole transition at once and land on its final state.
        if (!(vh.item as InterpolatableItem).isComplete) {
            onStart(vh)
            setProgress(vh, 1.0f)
            onEnd(vh)
        }
    }
}
