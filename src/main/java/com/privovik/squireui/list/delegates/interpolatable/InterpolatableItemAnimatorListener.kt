package com.privovik.squireui.list.delegates.interpolatable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import sm.b_2

/**
 * Ties animator start and end to this one view holder.
 */
internal class InterpolatableItemAnimatorListener(
        private val onStart: (b_2) -> Unit,
        private val vh: b_2,
        private val onEnd: (b_2) -> Unit): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd(vh)
    }

    override fun onAnimationStart(animation: Animator) {
        onStart(vh)
    }
}
