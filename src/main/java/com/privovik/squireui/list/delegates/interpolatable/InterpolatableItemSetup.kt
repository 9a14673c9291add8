/*
 * Wires each new view holder to a shared animator and its per-item callbacks. It runs the setup
 * hook and registers a bind handler that applies changes and finishes incomplete transitions.
 * Listener registration is tied to window attachment, so only attached holders follow the
 * animator.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.animation.ValueAnimator
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InterpolatableItemSetup(private val setup: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit, private val setProgress: (AdapterDelegateViewBindingViewHolder<*, *>, Float) -> Unit,
                                       private val onStart: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit, private val onEnd: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
                                       private val bindChange: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit, private val animator: ValueAnimator
): (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

    override fun invoke(vh: AdapterDelegateViewBindingViewHolder<*, *>) {
        // Both listeners are built once per holder and shared by the attach and detach callbacks,
        // so detaching removes exactly what attaching added.
        val updateListener = InterpolatableItemUpdateListener(setProgress, vh)
        val animatorListener = InterpolatableItemAnimatorListener(onStart, vh, onEnd)
        setup(vh)
        vh.bind(InterpolatableItemPayloadHandler(bindChange, vh, onStart, setProgress, onEnd))
        // Listeners go on at attach rather than here, so a holder that is created but not shown
        // takes no animator updates.
        vh.onViewAttachedToWindow(InterpolatableItemAttach(animator, updateListener, animatorListener))
        vh.onViewDetachedFromWindow(InterpolatableItemDetach(animator, updateListener, animatorListener))
    }
}
