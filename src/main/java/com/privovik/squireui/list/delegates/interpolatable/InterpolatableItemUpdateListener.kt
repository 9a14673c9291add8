package com.privovik.squireui.list.delegates.interpolatable

import android.animation.ValueAnimator
import sm.b_2

internal class InterpolatableItemUpdateListener(private val setProgress: (b_2, Float) -> Unit,
                                                private val vh: b_2
): ValueAnimator.AnimatorUpdateListener {

    /**
     * Throws ClassCastException unless the animator yields Float values, e.g. one built with
     * ofFloat.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = setProgress(vh, animation.animatedValue as Float)
}
