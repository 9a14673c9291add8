/*
 * Binds a week-view day cell the same way as MonthDayBind, but with no cell padding and no left
 * text padding. Images and color are resolved on every bind.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.graphics.drawable.AnimatedVectorDrawable

import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer

import com.kizitonwose.calendarview.model.CalendarDay as BindScope

internal object WeekDayBind : (SquireViewContainer, BindScope, WeekDayItem) -> Unit {

    override fun invoke(container: SquireViewContainer, bindScope: BindScope, item: WeekDayItem) {
        val context = container.view.context
        // A null cellImage clears the cell's previous drawable, and an AnimatedVectorDrawable is
        // started each time it is bound.
        val cellImage = item.cellImage?.resolve(context)
        container.dayCell.setImageDrawable(cellImage)
        if (cellImage is AnimatedVectorDrawable) {
            cellImage.start()
        }

        container.dayCell.setPadding(0, 0, 0, 0)

        val textColor = item.textColor.resolve(context)
        container.dayText.setTextColor(textColor)

        val bottomImage = item.bottomImage?.resolve(context)
        // Top padding matches the bottom drawable's intrinsic height, or is 0 when there is no
        // drawable.
        container.dayText.setPadding(0, bottomImage?.intrinsicHeight ?: 0, 0, 0)
        container.dayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomImage)
        container.dayCell.applyAutoTestInfo(item.dayAutoTestInfoItem)
    }
}
