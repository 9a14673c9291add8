/*
 * Handles the start of the expand animation by enabling map interaction and fading the address
 * out. The end, cancel and repeat callbacks do nothing.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.animation.Animator

private class ExpandStartListener(
    val fragment: BookingMapFragment,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        fragment.setMapInteractionEnabled(true)
        fragment.animateAddressAlpha(false)
    }

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
