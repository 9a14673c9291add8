/*
 * Adapts an optional completion callback into an animator listener, calling it when the animation
 * ends.
 */
package com.privovik.squireui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SelectItemAnimateHeightListener(
    private val completion: (() -> Unit)?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        completion?.invoke()
    }

}
