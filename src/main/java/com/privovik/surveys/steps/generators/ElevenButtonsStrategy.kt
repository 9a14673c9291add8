/*
 * Builds the 0–10 rating buttons in a 60-span grid: six buttons fill the first row, then a
 * half-width spacer shifts the five remaining buttons so they sit offset beneath them.
 */
package com.privovik.surveys.steps.generators

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.SpaceItem
import com.privovik.surveys.steps.ButtonItem
import com.privovik.surveys.steps.RatingButtonStrategy

class ElevenButtonsStrategy : RatingButtonStrategy {

    override fun createItems(): List<Any> =
        (0..10).map { index ->
            ButtonItem(
                id = "$index",
                decorations = mutableListOf<Decoration>().apply {
                    // Scores 6–10 form the second row, so only they get a top gap.
                    if (index > 5) {
                        add(TopGap.GAP_1)
                    }
                    add(LeftGap.GAP_0_5)
                    add(RightGap.GAP_0_5)
                }
            )
        }
            .toMutableList<Any>()
            .apply {
                // Inserting at index 6 puts the spacer just before button "6", so it opens the
                // second row; the span lookup below depends on this exact position.
                add(6, SpaceItem())
                add(SpaceItem())
            }


    override fun getLayoutManager(context: Context): GridLayoutManager =
        GridLayoutManager(context, 60).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Buttons take 10 of 60 spans, six per row; the spacer at position 6 takes 5,
                // shifting the second row by half a button width.
                override fun getSpanSize(position: Int): Int =
                    if (position == 6) 5 else 10
            }
        }
}
