/*
 * Builds one row of five rating buttons whose ids are the scores 1–5, each with half-unit side
 * gaps.
 */
package com.privovik.surveys.steps.generators

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.surveys.steps.ButtonItem
import com.privovik.surveys.steps.RatingButtonStrategy

class FiveButtonsStrategy : RatingButtonStrategy {

    override fun createItems(): List<Any> =
        (1..5).map { index ->
            ButtonItem(
                id = "$index",
                decorations = mutableListOf<Decoration>().apply {
                    add(LeftGap.GAP_0_5)
                    add(RightGap.GAP_0_5)
                }
            )
        }

    /**
     * Five columns with the default span size of one put all five buttons on a single row.
     */
    override fun getLayoutManager(context: Context): GridLayoutManager =
        GridLayoutManager(context, 5)
}
