package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.animation.Animator
import android.view.View
import androidx.core.view.isVisible

// Animation callback that sets the view's visibility to GONE at the end of the animation.
internal class AnimateChildTranslationEndListener(
    private val translation: Float,
    private val card: View
) : Animator.AnimatorListener {
    /**
     * A card sent back to translation 0 stays visible. Any other target hides it at the end.
     * Cancel leaves it as is.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (translation != 0f) {
            card.isVisible = false
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
