package com.privovik.common.presentation.fragments.bottom_sheet.views.calculators

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * This doesn't support multi child layouts,
 * it creates calculator based on the first child
 */
class SingleChildLayoutCalculator(
    private val view: ViewGroup,
    private val createNestedCalculator: (View) -> WrapContentHeightCalculator?
) : WrapContentHeightCalculator() {

    /**
     * Only the first child is measured. A pending layout on this container forces that child to
     * remeasure.
     */
    override fun measureHeight(widthMeasureSpec: Int, forceMeasure: Boolean): Int? {
        val verticalPadding = view.paddingTop + view.paddingBottom

        // An empty container gives 0, without its padding.
        val child = view.children.firstOrNull() ?: return 0

        // Measure single child height
        val height = createNestedCalculator(child)
            ?.measureHeight(
                widthMeasureSpec = widthMeasureSpec,
                forceMeasure = forceMeasure || view.isLayoutPending()
            )
            ?: return null

        // Add vertical padding to the child height
        return verticalPadding + height
    }
}
