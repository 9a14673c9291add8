/*
 * Adapts a Kotlin callback into a ValueAnimator update listener, passing each animated value cast
 * to Int.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.adapter

import android.animation.ValueAnimator

class ArgbAnimatorUpdateListener(private val callback: (Int) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        callback.invoke(it.animatedValue as Int)
    }
}
