/*
 * Widens an item's right offset by the RightGap's pixel size. getCachedInt receives the decoration
 * and a lambda that reads the dimension from the context's resources, and its result is added to
 * outRect.
 */
package com.privovik.squireui.list.decoration.gap

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.OffsetDecorationDrawer

class RightGapDrawer(private val context: Context) : OffsetDecorationDrawer<RightGap>() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: RightGap) {
        val right = decoration as RightGap
        // The value is added rather than assigned, so right offsets already written into outRect
        // are kept.
        outRect.right += getCachedInt(decoration) {
            context.resources.getDimensionPixelSize(right.gap)
        }
    }
}
