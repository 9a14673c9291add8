/*
 * Animation listener that scales mapSnapshotContainer's four margins by the animator's current
 * float value. A value of 0 removes the margins and 1 applies the full targets.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.animation.ValueAnimator
import android.widget.FrameLayout
import kotlin.math.roundToInt

class SnapshotMarginUpdater(
    val fragment: BookingMapFragment,
    val marginStart: Int,
    val marginEnd: Int,
    val marginTop: Int,
    val marginBottom: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float animator, such as one built with ValueAnimator.ofFloat.
        val animatedValue = animation.animatedValue as Float

        with(fragment.binding.mapSnapshotContainer) {
            val newParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // The qualified this selects the constructor value, because inside apply the
                // LayoutParams' own marginStart would shadow it. For example, 40 * 0.5 gives 20.
                marginStart = (this@SnapshotMarginUpdater.marginStart * animatedValue).roundToInt()
                marginEnd = (this@SnapshotMarginUpdater.marginEnd * animatedValue).roundToInt()
                topMargin = (marginTop * animatedValue).roundToInt()
                bottomMargin = (marginBottom * animatedValue).roundToInt()
            }
            // The layout params are assigned back so the view lays out again with the new margins.
            layoutParams = newParams
        }
    }
}
