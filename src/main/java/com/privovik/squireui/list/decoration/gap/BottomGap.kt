/*
 * Holds a space to leave below a list item as an Android dimension resource id. BottomGapDrawer
 * turns the id into pixels only when it measures the item.
 */
package com.privovik.squireui.list.decoration.gap

import androidx.annotation.DimenRes
import com.privovik.squirecutzconnect.R

data class BottomGap(@DimenRes val gap: Int) : GapDecoration() {

    /**
     * These are shared presets. Because BottomGap is a data class, a preset equals any BottomGap
     * built with the same resource id.
     */
    companion object {
        val GAP_4 = BottomGap(R.dimen.grid_4)
        val GAP_3 = BottomGap(R.dimen.grid_3)
        val GAP_2_5 = BottomGap(R.dimen.grid_2_5)
        val GAP_2 = BottomGap(R.dimen.grid_2)
        val GAP_1_5 = BottomGap(R.dimen.grid_1_5)
        val GAP_1_25 = BottomGap(R.dimen.grid_1_25)
        val GAP_1 = BottomGap(R.dimen.grid_1)
        val GAP_0_75 = BottomGap(R.dimen.grid_0_75)
        val GAP_0_5 = BottomGap(R.dimen.grid_0_5)
    }
}
