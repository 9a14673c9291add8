package com.privovik.squireui.list.delegates.interpolatable

import android.animation.ValueAnimator
import com.privovik.squireui.list.ItemChange
import sm.b_2

internal class InterpolatableItemSetup(private val setup: (b_2) -> Unit, private val setProgress: (b_2, Float) -> Unit,
                                       private val onStart: (b_2) -> Unit, private val onEnd: (b_2) -> Unit,
                                       private val bindChange: (b_2, ItemChange?) -> Unit, private val animator: ValueAnimator
): (b_2) -> Unit {

    /**
     * Every holder shares the one animator but gets its own listeners.
     */
    override fun invoke(vh: b_2) {
        // The same two instances go to attach and detach, so detach removes exactly what attach
        // added.
        val updateListener = InterpolatableItemUpdateListener(setProgress, vh)
        val animatorListener = InterpolatableItemAnimatorListener(onStart, vh, onEnd)
        setup(vh)
        vh.u(InterpolatableItemPayloadHandler(bindChange, vh, onStart, setProgress, onEnd))
        vh.w(InterpolatableItemAttach(animator, updateListener, animatorListener))
        vh.x(InterpolatableItemDetach(animator, updateListener, animatorListener))
    }
}
