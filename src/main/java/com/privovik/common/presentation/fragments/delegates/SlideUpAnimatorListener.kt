/*
 * Animator listener whose start callback throws NullPointerException unconditionally when an
 * animation using it begins.
 */
package com.privovik.common.presentation.fragments.delegates

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SlideUpAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        throw NullPointerException()
    }

}
