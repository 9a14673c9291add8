/*
 * Listener for an Animator that shows the given view as soon as its animation begins, so a hidden
 * card can animate into view; end, cancel and repeat callbacks do nothing.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.animation.Animator
import android.view.View
import androidx.core.view.isVisible

// Animation callback that makes the child visible when the animation starts
internal class AnimateChildAlphaStartListener(
    private val card: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        card.isVisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
