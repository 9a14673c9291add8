/*
 * Animator listener whose end callback throws NullPointerException unconditionally when an
 * animation using it finishes.
 */
package com.privovik.common.presentation.fragments.delegates

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SlideDownAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        throw NullPointerException()
    }

}
