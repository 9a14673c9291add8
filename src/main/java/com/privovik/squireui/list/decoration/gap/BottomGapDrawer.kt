/*
 * Widens the bottom offset that RecyclerView leaves below an item by the BottomGap's size in
 * pixels. The decoration and a lambda that does the resource lookup are both passed to
 * getCachedInt, which returns the value to add.
 */
package com.privovik.squireui.list.decoration.gap

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.OffsetDecorationDrawer

class BottomGapDrawer(private val context: Context) : OffsetDecorationDrawer<BottomGap>() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: BottomGap) {
        val top = decoration as BottomGap
        // The value is added rather than assigned, so any bottom offset already written into
        // outRect is kept and the gaps add up.
        outRect.bottom += getCachedInt(decoration) {
            context.resources.getDimensionPixelSize(top.gap)
        }
    }
}
