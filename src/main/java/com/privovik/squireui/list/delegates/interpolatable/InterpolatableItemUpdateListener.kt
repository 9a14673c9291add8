/*
 * Forwards each animator tick to the progress setter for one holder. The cast requires a
 * Float-valued animator, for example one from ofFloat(0f, 1f). An int-valued animator would throw
 * ClassCastException.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.animation.ValueAnimator
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InterpolatableItemUpdateListener(private val setProgress: (AdapterDelegateViewBindingViewHolder<*, *>, Float) -> Unit,
                                                private val vh: AdapterDelegateViewBindingViewHolder<*, *>
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) = setProgress(vh, animation.animatedValue as Float)
}
