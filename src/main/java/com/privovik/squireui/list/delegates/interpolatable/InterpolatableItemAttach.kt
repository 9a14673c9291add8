/*
 * Registers one holder's update and lifecycle listeners on the shared animator when invoked.
 * InterpolatableItemSetup passes it as the holder's attach-to-window callback, and
 * InterpolatableItemDetach later removes these same listener instances.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.animation.ValueAnimator

internal class InterpolatableItemAttach(private val animator: ValueAnimator, private val updateListener: ValueAnimator.AnimatorUpdateListener,
                                        private val animatorListener: InterpolatableItemAnimatorListener
) : () -> Unit {

    override fun invoke() {
        animator.apply {
            addUpdateListener(updateListener)
            addListener(animatorListener)
        }
    }
}
