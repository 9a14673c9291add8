/*
 * Measures a LinearLayout's wrap-content height as its vertical padding plus the sum of all child
 * heights from nested calculators. If this layout is pending, every child is measured again.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views.calculators

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class LinearLayoutCalculator(
    private val view: LinearLayout,
    private val createNestedCalculator: (View) -> WrapContentHeightCalculator?
) : WrapContentHeightCalculator() {

    override fun measureHeight(widthMeasureSpec: Int, forceMeasure: Boolean): Int? {
        val doForceMeasure = forceMeasure || view.isLayoutPending()
        val verticalPadding = view.paddingTop + view.paddingBottom

        // Children are measured in ascending weight order, and each must carry
        // LinearLayout.LayoutParams or the cast throws. Children of 20 and 30 with padding 4+4
        // give 58, and any null child result returns null.
        return view.children
            .sortedBy { (it.layoutParams as LinearLayout.LayoutParams).weight }
            .sumOf { child ->
                createNestedCalculator(child)?.measureHeight(
                    widthMeasureSpec = widthMeasureSpec,
                    forceMeasure = doForceMeasure
                ) ?: return null
            }
            .plus(verticalPadding)
    }
}
