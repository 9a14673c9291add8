/*
 * Widens an item's top offset by the TopGap's size in pixels. The decoration and a lambda that
 * resolves the dimension resource go to getCachedInt, whose result is added to outRect.
 */
package com.privovik.squireui.list.decoration.gap

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.OffsetDecorationDrawer

class TopGapDrawer(private val context: Context) : OffsetDecorationDrawer<TopGap>() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: TopGap) {
        val top = decoration as TopGap
        // The value is added with += rather than assigned, so a top offset already in outRect is
        // kept.
        outRect.top += getCachedInt(decoration) {
            context.resources.getDimensionPixelSize(top.gap)
        }
    }
}
