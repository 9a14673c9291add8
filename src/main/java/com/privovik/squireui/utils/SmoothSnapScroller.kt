package com.privovik.squireui.utils

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Snap preferences are left to LinearSmoothScroller, which derives them from the direction of the
 * target.
 */
class SmoothSnapScroller :
    LinearSmoothScroller(null) {

    // This controls the direction in which smoothScroll looks for your view
    override fun getHorizontalSnapPreference(): Int {
        return super.getHorizontalSnapPreference()
    }

    override fun getVerticalSnapPreference(): Int {
        return super.getVerticalSnapPreference()
    }

    // This controls the transition speed
    companion object {
        private const val MILLISECONDS_PER_INCH = 25f
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }
}
