package com.privovik.alerts

import android.animation.ValueAnimator
import com.privovik.alerts.databinding.ItemAlertNotificationBinding
import sm.b_2

internal class ProgressAnimatorListener(
    private val binding: b_2<*, *>
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must emit Int values and binding.u must be an ItemAlertNotificationBinding, or
     * these casts throw.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (binding.u as ItemAlertNotificationBinding).progressIndicator.setProgress(animation.animatedValue as Int)
    }
}
