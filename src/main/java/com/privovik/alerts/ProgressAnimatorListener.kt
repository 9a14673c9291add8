package com.privovik.alerts

import android.animation.ValueAnimator
import com.privovik.alerts.databinding.ItemAlertNotificationBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ProgressAnimatorListener(
    private val binding: AdapterDelegateViewBindingViewHolder<*, *>
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must emit Int values and binding.binding must be an ItemAlertNotificationBinding, or
     * these casts throw.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (binding.binding as ItemAlertNotificationBinding).progressIndicator.setProgress(animation.animatedValue as Int)
    }
}
