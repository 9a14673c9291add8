/*
 * A vertical bottom sheet root that tracks layout requests made while it draws its children.
 * dispatchDraw sets a flag, requestLayout records a request while that flag is set, and onLayout
 * clears the record.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class BottomSheetRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomSheetLinearLayout(context, attrs) {

    private var dispatchingDraw = false

    /**
     * A request is recorded only during a draw that began with no layout already requested. Later
     * calls leave the record true until onLayout resets it to null.
     */
    override fun requestLayout() {
        super.requestLayout()

        if (dispatchingDraw && pendingLayoutRequest == null) {
            pendingLayoutRequest = true
        }
    }

    private var pendingLayoutRequest: Boolean? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        pendingLayoutRequest = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!isLayoutRequested) {
            dispatchingDraw = true
        }

        super.dispatchDraw(canvas)

        dispatchingDraw = false
    }

    /**
     * Follows the children that requested layout down the tree and returns a non-ViewGroup as is.
     * Candidates whose parent is this root are dropped, and a null from a deeper level still
     * counts as a candidate.
     */
    private fun findViewThatRequestedLayout(view: View?): View? {
        if (view !is ViewGroup) {
            return view
        }

        val childrenThatRequestedLayout = view.children
            .filter { it.isLayoutRequested }
            .toSet()

        val candidates = childrenThatRequestedLayout
            .map { findViewThatRequestedLayout(it) }
            .filter { it?.parent != this }

        // No candidate keeps the view itself, more than one is ambiguous
        return when (candidates.size) {
            0 -> view
            1 -> candidates.first()
            else -> null
        }
    }
}
