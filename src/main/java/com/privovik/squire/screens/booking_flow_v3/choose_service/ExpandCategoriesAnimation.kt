/*
 * Opens the categories filter overlay at a window-coordinate point. A touch-catching view with the
 * outside-touch listener is shown first, then the filter view is moved into place and revealed.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.view.View
import com.privovik.common.Point
import com.privovik.squireui.utils.awaitNextLayout
import com.privovik.squireui.widgets.SelectItemWidget

internal suspend fun BookingChooseServiceFragment.expandCategoriesAnimation(point: Point) {
    binding.touchableView.visibility = View.VISIBLE
    binding.touchableView.setOnTouchListener(categoryFilterOutsideTouchListener)

    binding.animatableCategoriesFilterView.apply {
        // Window coordinates become root-relative, e.g. point (300, 500) with the root at (0, 80)
        // gives (300, 420).
        x = (point.x - rootTopLeftPointRelativeToWindow.x).toFloat()
        y = (point.y - rootTopLeftPointRelativeToWindow.y).toFloat()
        visibility = View.VISIBLE
        // show() runs only after the next layout pass.
        awaitNextLayout()
        show()
    }
}
