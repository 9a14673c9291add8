/*
 * Spaces items along a LinearLayoutManager's axis. sideSpace goes before the first item and after
 * the last, and space goes after every other item, so neighbours are exactly one space apart. A
 * value of zero or less, including the default -1, turns that kind of spacing off.
 */
package com.privovik.squireui.widgets

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class LinearSpaceWithSideItemDecoration @JvmOverloads constructor(
        private val space: Int = -1,
        private val sideSpace: Int = -1,
        ) : ItemDecoration() {

    /**
     * Throws IllegalStateException for any other layout manager, and is only called when an offset
     * is about to be set.
     */
    private fun getOrientation(view: RecyclerView): Int {
        val layoutManager = view.layoutManager as? LinearLayoutManager
                ?: throw IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.")
        return layoutManager.orientation
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        // Worked example with 3 vertical items, space 8 and sideSpace 16: item 0 gets top 16 and
        // bottom 8, item 1 gets bottom 8, and item 2 gets bottom 16. A single item gets both side
        // spaces and no space.
        if (sideSpace > 0 && parent.getChildAdapterPosition(view) == 0) {
                if (getOrientation(parent) == LinearLayout.VERTICAL) {
                    outRect.top = sideSpace
                } else {
                    outRect.left = sideSpace
                }
        }

        // Because let runs on the nullable count, the null test inside it makes this false when
        // there is no adapter.
        if (sideSpace > 0 && parent.adapter?.itemCount.let { it != null && it - 1 == parent.getChildAdapterPosition(view) }) {
                if (getOrientation(parent) == LinearLayout.VERTICAL) {
                    outRect.bottom = sideSpace
                } else {
                    outRect.right = sideSpace
                }
        }

        // With no adapter the count test passes, and every item gets the space between items.
        if (space > 0 && parent.adapter?.itemCount.let { it == null || it - 1 != parent.getChildAdapterPosition(view) }) {
            if (getOrientation(parent) == LinearLayout.VERTICAL) {
                outRect.bottom = space
            } else {
                outRect.right = space
            }
        }
    }

}
