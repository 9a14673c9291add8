/*
 * Turns animator start and end events into callbacks that receive the one view holder fixed at
 * construction, so shared callbacks act on the right holder. Cancel and repeat events fall through
 * to the empty AnimatorListenerAdapter methods.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InterpolatableItemAnimatorListener(
        private val onStart: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
        private val vh: AdapterDelegateViewBindingViewHolder<*, *>,
        private val onEnd: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit): AnimatorListenerAdapter() {

    /**
     * Android also calls this after a cancelled animation, so onEnd runs for cancelled runs too.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd(vh)
    }

    override fun onAnimationStart(animation: Animator) {
        onStart(vh)
    }
}
