/*
 * Returns the expand ratio, or its complement when any edge-mask bit is set.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

private val motionLayoutAppearanceCallback = { edgeMask: Int, _: Int, expandRatio: Float ->
    if (edgeMask != 0) {
        1f - expandRatio
    } else {
        expandRatio
    }
}
