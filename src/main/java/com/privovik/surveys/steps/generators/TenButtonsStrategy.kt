/*
 * Builds rating buttons with ids 1–10 laid out as two rows of five, each with half-unit side gaps.
 */
package com.privovik.surveys.steps.generators

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.surveys.steps.ButtonItem
import com.privovik.surveys.steps.RatingButtonStrategy

class TenButtonsStrategy : RatingButtonStrategy {

    override fun createItems(): List<Any> =
        (1..10).map { index ->
            ButtonItem(
                id = "$index",
                decorations = mutableListOf<Decoration>().apply {
                    // Buttons 6–10 wrap onto the second row, so only they get a top gap separating
                    // the rows.
                    if (index > 5) {
                        add(TopGap.GAP_1)
                    }
                    add(LeftGap.GAP_0_5)
                    add(RightGap.GAP_0_5)
                }
            )
        }

    /**
     * Five columns with the default span size of one place buttons 1–5 on the first row and 6–10
     * on the second.
     */
    override fun getLayoutManager(context: Context): GridLayoutManager =
        GridLayoutManager(context, 5)
}
