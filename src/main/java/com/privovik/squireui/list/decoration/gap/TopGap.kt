/*
 * Holds a space to leave above a list item as a dimension resource id. TopGapDrawer converts the
 * id to pixels only when RecyclerView measures item offsets.
 */
package com.privovik.squireui.list.decoration.gap

import androidx.annotation.DimenRes
import com.privovik.squirecutzconnect.R

data class TopGap(@DimenRes val gap: Int) : GapDecoration() {

    /**
     * These are presets. Under data class equality, a preset equals any TopGap created with the
     * same resource id.
     */
    companion object {
        val GAP_4 = TopGap(R.dimen.grid_4)
        val GAP_3 = TopGap(R.dimen.grid_3)
        val GAP_2 = TopGap(R.dimen.grid_2)
        val GAP_1_5 = TopGap(R.dimen.grid_1_5)
        val GAP_1_25 = TopGap(R.dimen.grid_1_25)
        val GAP_1 = TopGap(R.dimen.grid_1)
        val GAP_0_75 = TopGap(R.dimen.grid_0_75)
        val GAP_0_5 = TopGap(R.dimen.grid_0_5)
        val GAP_0_25 = TopGap(R.dimen.grid_0_25)
    }
}
