/*
 * Widens an item's left offset by the LeftGap's pixel size. The decoration and the lambda that
 * resolves the dimension resource are passed together to getCachedInt, and its result is added to
 * outRect.
 */
package com.privovik.squireui.list.decoration.gap

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.OffsetDecorationDrawer

class LeftGapDrawer(private val context: Context) : OffsetDecorationDrawer<LeftGap>() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: LeftGap) {
        val right = decoration as LeftGap
        // The value is added with += instead of being assigned, so any left offset already in
        // outRect stays in place.
        outRect.left += getCachedInt(decoration) {
            context.resources.getDimensionPixelSize(right.gap)
        }
    }
}
