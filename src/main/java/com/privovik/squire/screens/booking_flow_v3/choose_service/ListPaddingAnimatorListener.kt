/*
 * Animates the bottom padding of the fragment's service list. Each animator frame sets it to the
 * animated value and keeps the other paddings.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.animation.ValueAnimator

internal class ListPaddingAnimatorListener(
    private val fragment: BookingChooseServiceFragment,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val list = fragment.binding.chooseServiceList
        // The animator must emit Int values, or this cast throws.
        val animatedValue = animation.animatedValue as Int

        list.setPadding(
            /* left = */ list.paddingLeft,
            /* top = */ list.paddingTop,
            /* right = */ list.paddingRight,
            /* bottom = */ animatedValue
        )
    }
}
