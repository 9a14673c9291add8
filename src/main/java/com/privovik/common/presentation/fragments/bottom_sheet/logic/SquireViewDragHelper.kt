package com.privovik.common.presentation.fragments.bottom_sheet.logic

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.privovik.common.presentation.fragments.bottom_sheet.material.ViewDragHelper

/**
 * Leaves a gesture that starts on a list which can still scroll up to the list: the sheet is only
 * dragged once its content is scrolled to the top (nested scrolling moves it then).
 */
internal class SquireViewDragHelper(parent: CoordinatorLayout, callback: Callback) : ViewDragHelper(parent, callback) {

    private val rect = Rect()

    override fun canCapture(child: View, x: Int, y: Int): Boolean =
        !child.hasScrolledListAt(x - child.left, y - child.top)

    private fun View.hasScrolledListAt(x: Int, y: Int): Boolean {
        getHitRect(rect)
        if (!rect.contains(x + left, y + top)) return false
        if (canScrollVertically(-1)) return true
        return this is ViewGroup && children.any { it.hasScrolledListAt(x - it.left, y - it.top) }
    }
}
