/*
 * Adds a space before and after items along a LinearLayoutManager's axis: top and bottom when
 * vertical, left and right when horizontal. Each item past the first gets leading space and each
 * item but the last gets trailing space, and the two flags extend this to the outer edges.
 */
package com.privovik.squireui.widgets

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class LinearSpaceItemDecoration @JvmOverloads constructor(
        private val space: Int,
        private val addSpaceAboveFirstItem: Boolean = false,
        private val addSpaceBelowLastItem: Boolean = false
) : ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A zero or negative space leaves whatever offsets super set, and skips the layout manager
        // check.
        if (space <= 0) {
            return
        }

        // Worked example with 5 vertical items, space 8 and no flags: item 0 gets only bottom 8,
        // items 1 to 3 get top and bottom 8, and item 4 gets only top 8. Neighbours are therefore
        // 16 apart.
        if ((addSpaceAboveFirstItem && parent.getChildLayoutPosition(view) < 1) || parent.getChildLayoutPosition(view) >= 1) {
            val linearLayoutManager = parent.layoutManager as? LinearLayoutManager
                    ?: throw IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.")
            if (linearLayoutManager.orientation == LinearLayout.VERTICAL) {
                outRect.top = space
            } else {
                outRect.left = space
            }
        }

        // With no adapter the count is 0, the last index is -1, and every position is at least -1,
        // so no item gets trailing space.
        val skipBottomSpace =
                if (addSpaceBelowLastItem && parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) {
                    false
                } else {
                    parent.getChildLayoutPosition(view) >= (parent.adapter?.itemCount ?: 0) - 1
                }
        if (!skipBottomSpace) {
            // The cast check only throws when an offset is about to be applied, so a wrong layout
            // manager goes unnoticed while space is zero.
            val linearLayoutManager = parent.layoutManager as? LinearLayoutManager
                    ?: throw IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.")
            if (linearLayoutManager.orientation == LinearLayout.VERTICAL) {
                outRect.bottom = space
            } else {
                outRect.right = space
            }
        }
    }

}
