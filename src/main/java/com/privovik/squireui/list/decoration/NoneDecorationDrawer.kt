package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Fallback drawer that leaves offsets untouched and paints nothing; SquireItemDecoration hands it
 * out for any decoration type it has no specific drawer for.
 */
internal object NoneDecorationDrawer : DecorationDrawer<Decoration> {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: Decoration) {
    }

    override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: Decoration) {
    }
}
