/*
 * Measures a FrameLayout's wrap-content height as its vertical padding plus its tallest child,
 * using nested calculators for the children. If this layout is pending, every child is measured
 * again.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views.calculators

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children

class FrameLayoutCalculator(
    private val view: FrameLayout,
    private val createNestedCalculator: (View) -> WrapContentHeightCalculator?
) : WrapContentHeightCalculator() {

    override fun measureHeight(widthMeasureSpec: Int, forceMeasure: Boolean): Int? {
        val verticalPadding = view.paddingTop + view.paddingBottom

        // With padding 8+8 and children 40 and 60, the result is 76. With no children, the result
        // is the padding alone. Any null child calculator or height makes the whole result null.
        val maxChildHeight = view.children
            .maxOfOrNull { child ->
                createNestedCalculator(child)?.measureHeight(
                    widthMeasureSpec = widthMeasureSpec,
                    forceMeasure = forceMeasure || view.isLayoutPending()
                ) ?: return null
            } ?: 0

        return verticalPadding + maxChildHeight
    }
}
