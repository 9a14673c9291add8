/*
 * Coordinator behavior that slides the attached view down when a nested pre-scroll carries any
 * horizontal delta, and slides it back up whenever a nested scroll stops.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import kotlin.math.abs

class BottomButtonBehavior<V : View> : HideBottomViewOnScrollBehavior<V>() {

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Only dx is checked, so a purely vertical pre-scroll (dx of 0) does not slide it down
        // here; nothing is written to consumed.
        if (abs(dx) > 0) {
            slideDown(child)
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        slideUp(child)
    }
}
