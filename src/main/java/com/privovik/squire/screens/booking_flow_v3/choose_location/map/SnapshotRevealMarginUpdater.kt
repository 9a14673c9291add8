/*
 * Scales mapSnapshotContainer's margins by the animated float, in the same way as
 * SnapshotMarginUpdater. It also fires a one-shot action while the value drops.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.animation.ValueAnimator
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SnapshotRevealMarginUpdater(
    val fragment: BookingMapFragment,
    val pendingFlag: Ref.BooleanRef,
    val marginStart: Int,
    val marginEnd: Int,
    val marginTop: Int,
    val marginBottom: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float

        with(fragment.binding.mapSnapshotContainer) {
            val newParams = (layoutParams as FrameLayout.LayoutParams).apply {
                marginStart = (this@SnapshotRevealMarginUpdater.marginStart * animatedValue).roundToInt()
                marginEnd = (this@SnapshotRevealMarginUpdater.marginEnd * animatedValue).roundToInt()
                topMargin = (marginTop * animatedValue).roundToInt()
                bottomMargin = (marginBottom * animatedValue).roundToInt()
            }
            layoutParams = newParams
        }

        // This fires on the first frame below 0.4 while the flag is set, then clears the flag. For
        // example, in a 1→0 animation it runs once, near 0.39. Because the flag is a shared
        // BooleanRef, the caller can set it again.
        if (pendingFlag.element && animatedValue < .4f) {
            fragment.animateSearchContainerAlpha(true)
            pendingFlag.element = false
        }
    }
}
