package com.privovik.common.presentation.fragments.bottom_sheet.logic

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Turns a nested scroll in the sheet's content into actions: scrolling the content up runs
 * [NestedScrollActions.onScrollUp], pulling it down at its top runs [NestedScrollActions.onScrollDown].
 * Without actions, nested scrolling is handled as by the base behavior.
 */
open class NestedScrollingBottomSheetBehavior<V : ViewGroup>(context: Context) : SquireBottomSheetBehavior<V>(context) {

    class NestedScrollActions(val onScrollUp: () -> Unit, val onScrollDown: () -> Unit)

    var nestedScrollActions: NestedScrollActions? = null

    override fun onNestedPreScroll(
        parent: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        val actions = nestedScrollActions ?: return super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type)
        if (type != ViewCompat.TYPE_TOUCH) return
        when {
            dy > 0 -> actions.onScrollUp()
            dy < 0 && !target.canScrollVertically(-1) -> actions.onScrollDown()
        }
    }
}
