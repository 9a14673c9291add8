/*
 * Layout-change listener that passes the view's new width and height to a callback only when its
 * size changes.
 */
package com.privovik.common.utils

import android.graphics.Rect
import android.util.Size
import android.view.View

class OnSizeChangedListener(
    private val callback: (size: Size) -> Unit,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val newRect = Rect(left, top, right, bottom)
        val oldRect = Rect(oldLeft, oldTop, oldRight, oldBottom)
        // Moving a view from (0,0,100,50) to (10,0,110,50) keeps its size at 100x50, so the
        // callback does not run.
        if (newRect.width() != oldRect.width() || newRect.height() != oldRect.height()) {
            val newSize = Size(newRect.width(), newRect.height())
            callback(newSize)
        }
    }
}
