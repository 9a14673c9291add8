package com.privovik.common.presentation.fragments.bottom_sheet.views.calculators

import android.view.ViewGroup
import com.privovik.common.presentation.fragments.bottom_sheet.views.BottomSheetRootView

/**
 * Estimates wrap-content height. A null from any nested calculator propagates up, so a parent
 * never returns a partial sum.
 */
abstract class WrapContentHeightCalculator() {

    /**
     * @param widthMeasureSpec Horizontal space requirements as imposed by the parent.
     *                         The requirements are encoded with
     *                         {@link android.view.View.MeasureSpec}.
     * @param forceMeasure Forces calculator to treat View as layout-pending
     *
     * @return The length of the vertical edge, in pixels. If no valid measurement is available, null.
     */
    abstract fun measureHeight(widthMeasureSpec: Int, forceMeasure: Boolean): Int?

    companion object {
        // The bottom sheet root and its direct children are never treated as layout-pending
        fun ViewGroup.isLayoutPending(): Boolean {
            // A FrameLayout directly inside the root returns false even with layout requested; one
            // nested a level deeper returns true.
            return this !is BottomSheetRootView &&
                    parent !is BottomSheetRootView &&
                    isLayoutRequested
        }
    }
}
