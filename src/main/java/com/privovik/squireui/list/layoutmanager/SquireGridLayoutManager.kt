/*
 * Wraps the grid layout manager with a switch that can freeze scrolling. While scrollingEnabled is
 * false, both scroll checks answer false and the list ignores scroll gestures in either direction;
 * while true, the grid's own orientation decides.
 */
package com.privovik.squireui.list.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

internal class SquireGridLayoutManager : GridLayoutManager {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(
        context: Context,
        spanCount: Int,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, spanCount, orientation, reverseLayout)

    /**
     * Read on every scroll check, so changing it needs no other call.
     */
    var scrollingEnabled = true

    override fun canScrollHorizontally(): Boolean {
        return scrollingEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollingEnabled && super.canScrollVertically()
    }

}
