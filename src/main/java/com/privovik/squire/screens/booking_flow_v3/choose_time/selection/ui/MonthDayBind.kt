/*
 * Binds a month-view day cell, resolving the item's images and text color on every bind instead of
 * caching them. The cell image is started when it is animated, the cell gets vertical padding from
 * a dimension resource, and an optional drawable is placed under the day text.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.graphics.drawable.AnimatedVectorDrawable

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer

import com.kizitonwose.calendarview.model.CalendarDay as BindScope

internal object MonthDayBind : (SquireViewContainer, BindScope, MonthDayItem) -> Unit {

    override fun invoke(container: SquireViewContainer, bindScope: BindScope, item: MonthDayItem) {
        val context = container.view.context
        // A null cellImage yields null, which clears any drawable the cell showed before.
        val cellImage = item.cellImage?.resolve(context)
        container.dayCell.setImageDrawable(cellImage)
        if (cellImage is AnimatedVectorDrawable) {
            cellImage.start()
        }

        val verticalPadding = context.resources
            .getDimension(R.dimen.calendar_item_content_vertical_padding)
            .toInt()
        container.dayCell.setPadding(0, verticalPadding, 0, verticalPadding)

        val textColor = item.textColor.resolve(context)
        container.dayText.setTextColor(textColor)

        val bottomImage = item.bottomImage?.resolve(context)
        val dayTextPadding = container.dayText.resources.getDimensionPixelSize(R.dimen.grid_0_125)
        // Top padding equals the bottom drawable's height, for example 8px for an 8px-tall
        // drawable, and is 0 when there is no drawable.
        container.dayText.setPadding(dayTextPadding, bottomImage?.intrinsicHeight ?: 0, 0, 0)
        container.dayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomImage)
        container.dayCell.applyAutoTestInfo(item.dayAutoTestInfoItem)
    }
}
