package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base for decorations that only change item offsets: drawing is final and empty, and computed
 * values can be cached per decoration.
 */
abstract class OffsetDecorationDrawer<T : Decoration> : DecorationDrawer<T> {

    protected val cache = mutableMapOf<Decoration, Any?>()

    final override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T) {
    }

    /**
     * The callback runs only on the first request for a decoration; a cached value that is not an
     * Int throws ClassCastException.
     */
    fun getCachedInt(decoration: Decoration, callback: () -> Int): Int = cache.getOrPut(decoration, callback) as Int
}
