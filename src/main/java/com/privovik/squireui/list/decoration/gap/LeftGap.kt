/*
 * Holds a space to leave on an item's left side as a dimension resource id. LeftGapDrawer converts
 * the id to pixels when RecyclerView asks for offsets.
 */
package com.privovik.squireui.list.decoration.gap

import androidx.annotation.DimenRes
import com.privovik.squirecutzconnect.R

data class LeftGap(@DimenRes val gap: Int) : GapDecoration() {

    /**
     * These are presets. Data class equality makes each one equal to any LeftGap with the same
     * resource id.
     */
    companion object {
        val GAP_3 = LeftGap(R.dimen.grid_3)
        val GAP_2_5 = LeftGap(R.dimen.grid_2_5)
        val GAP_2 = LeftGap(R.dimen.grid_2)
        val GAP_1_5 = LeftGap(R.dimen.grid_1_5)
        val GAP_1 = LeftGap(R.dimen.grid_1)
        val GAP_0_75 = LeftGap(R.dimen.grid_0_75)
        val GAP_0_5 = LeftGap(R.dimen.grid_0_5)
        val GAP_0_375 = LeftGap(R.dimen.grid_0_375)
    }
}
