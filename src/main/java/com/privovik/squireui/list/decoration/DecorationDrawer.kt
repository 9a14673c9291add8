/*
 * Strategy for one decoration type that sets an item's offsets during layout and paints during
 * drawing, and is given the decoration instance on each call.
 */
package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface DecorationDrawer<T : Decoration> {
    fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T)
    fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T)
}
