/*
 * Holds a space to leave on an item's right side as a dimension resource id. RightGapDrawer
 * resolves the id to pixels when offsets are measured.
 */
package com.privovik.squireui.list.decoration.gap

import androidx.annotation.DimenRes
import com.privovik.squirecutzconnect.R

data class RightGap(@DimenRes val gap: Int) : GapDecoration() {

    /**
     * These are presets. Being a data class, each one equals any RightGap built from the same id.
     */
    companion object {
        val GAP_3 = RightGap(R.dimen.grid_3)
        val GAP_2_5 = RightGap(R.dimen.grid_2_5)
        val GAP_2 = RightGap(R.dimen.grid_2)
        val GAP_1 = RightGap(R.dimen.grid_1)
        val GAP_0_75 = RightGap(R.dimen.grid_0_75)
        val GAP_0_5 = RightGap(R.dimen.grid_0_5)
        val GAP_0_375 = RightGap(R.dimen.grid_0_375)
    }
}
