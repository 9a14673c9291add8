/*
 * Handles the end of the expand animation by fading the controls in, dispatching OnMapExpanded and
 * turning snapshot visibility on. Start and repeat do nothing, and cancel does nothing itself.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.animation.Animator

private class ExpandEndListener(
    val fragment: BookingMapFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        fragment.animateControlsAlpha(true)
        fragment.dispatchMessage(BookingMap.Msg.OnMapExpanded)
        fragment.updateSnapshotVisibility(true)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
