package com.privovik.common.presentation.fragments

import android.view.View

/** A screen's content and header seen as one scrollable view: either one may still scroll. */
internal class ScrollableView(private val content: View?, private val header: View?) {
    fun canScrollVertically(direction: Int): Boolean =
        content?.canScrollVertically(direction) == true || header?.canScrollVertically(direction) == true
}
