/*
 * Removes the listeners that InterpolatableItemAttach added to the shared animator, so a detached
 * holder stops receiving progress. It needs those exact instances, because neither listener class
 * overrides equals.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.animation.ValueAnimator

internal class InterpolatableItemDetach(private val animator: ValueAnimator, private val updateListener: ValueAnimator.AnimatorUpdateListener,
                                        private val animatorListener: InterpolatableItemAnimatorListener
) : () -> Unit {

    override fun invoke() {
        animator.apply {
            removeUpdateListener(updateListener)
            removeListener(animatorListener)
        }
    }
}
