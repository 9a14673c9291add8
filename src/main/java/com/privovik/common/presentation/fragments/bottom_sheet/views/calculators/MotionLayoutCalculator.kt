/*
 * Measures and caches like RealViewCalculator but reports the motion layout's startWrapHeight
 * instead of its measured height.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views.calculators

import androidx.constraintlayout.motion.widget.BottomSheetMotionLayout

class MotionLayoutCalculator(view: BottomSheetMotionLayout) : RealViewCalculator(view) {

    private val view = view

    override fun measureContentHeight(): Int {
        return view.startWrapHeight
    }
}
