/*
 * A vertical scroll view that does not take over a touch gesture until the finger has moved
 * vertically 40dp from where it went down. Until then the child can claim horizontal swipes. The
 * pointer is tracked from ACTION_DOWN and released on ACTION_UP; every other decision is left to
 * NestedScrollView.
 */
package com.privovik.squire.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.privovik.squireui.utils.dpToPx
import kotlin.math.abs

/**
 * A NestedScrollView that doesn't intercept horizontal scrolls
 */
class HorizontalFavoringNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : NestedScrollView(context, attrs, defStyle) {
    /**
     * -1 means no pointer is tracked. It is set on a down over the child and cleared on up.
     */
    private var activePointerId = -1
    private var lastTouchY = 0

    private val touchSlop = resources.dpToPx(40)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val y = ev.y.toInt()
                val x = ev.x.toInt()

                if (childCount <= 0) {
                    return super.onInterceptTouchEvent(ev)
                }

                val child: View = getChildAt(0)
                // Child top and bottom are content coordinates, so they are shifted by scrollY; x
                // is not, as only vertical scrolling happens.
                val eventIsNotOverChild = (y < child.top - scrollY
                        || y >= child.bottom - scrollY
                        || x < child.left
                        || x >= child.right)
                if (eventIsNotOverChild) {
                    return super.onInterceptTouchEvent(ev)
                }
                lastTouchY = y
                activePointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) return super.onInterceptTouchEvent(ev)

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) return super.onInterceptTouchEvent(ev)

                val eventY = ev.getY(pointerIndex).toInt()
                // Measured from the down point, not the previous move: a down at 500 and a move at
                // 530 gives 30, under a 40px slop at density 1.
                val diff = abs(eventY - lastTouchY)

                // don't intercept until the vertical movement exceeds the slop
                if (diff < touchSlop) {
                    // Until the slop is reached the superclass never sees these moves, and then it
                    // applies its own interception test.
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                activePointerId = -1
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    companion object
}
