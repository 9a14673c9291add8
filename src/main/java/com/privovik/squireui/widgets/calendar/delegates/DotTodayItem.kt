package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayItem

/**
 * [isSelected] tells whether today's cell is the selected day.
 */
data class DotTodayItem(
    val isSelected: Boolean
) : DayItem, ClickableDay
