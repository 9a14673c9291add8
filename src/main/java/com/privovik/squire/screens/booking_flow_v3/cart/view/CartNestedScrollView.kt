/*
 * A NestedScrollView whose scrolling can be turned off at runtime through scrollEnabled. While it
 * is enabled, touch handling goes to NestedScrollView, and during a drag the parent is asked not
 * to intercept. While it is disabled, both touch methods return false after asking ancestors not
 * to intercept, so this view neither steals nor consumes the touch.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class CartNestedScrollView : NestedScrollView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Read on every touch event, so a change takes effect on the next event.
     */
    var scrollEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Returning false means this view does not intercept, so the touch goes on to its
            // children.
            requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            // Keep ancestors from intercepting the drag while this view scrolls.
            if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            super.onTouchEvent(ev)
        } else {
            requestDisallowInterceptTouchEvent(true)
            false
        }
    }
}
