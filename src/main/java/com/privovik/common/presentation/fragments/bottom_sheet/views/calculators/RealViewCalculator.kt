/*
 * Measures a real view with the given width spec and an AT_MOST height of the largest possible
 * size, then caches the result of measureContentHeight. Subclasses change only which height is
 * read after measuring.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views.calculators

import android.view.View

open class RealViewCalculator(private val view: View) : WrapContentHeightCalculator() {

    private var cachedHeight: Int? = null

    override fun measureHeight(widthMeasureSpec: Int, forceMeasure: Boolean): Int? {
        // The cached value is reused only when measuring is not forced, the view has no layout
        // requested, and a height was cached before.
        return if (forceMeasure || view.isLayoutRequested || cachedHeight == null) {
            view.measure(widthMeasureSpec, measureSpec)

            measureContentHeight().also { cachedHeight = it }
        } else {
            cachedHeight
        }
    }

    protected open fun measureContentHeight(): Int {
        return view.measuredHeight
    }

    /**
     * AT_MOST with the largest possible size lets the view take its content height with no
     * practical cap.
     */
    private val measureSpec: Int =
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)

    companion object {
        // Largest size a MeasureSpec can hold: (1 << 30) - 1
        private const val height = 1073741823
    }
}
