/*
 * Day item for the month view that is also clickable. A null image means the cell or the text gets
 * no drawable, while a text color is always required.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayAutoTestInfoItem
import com.privovik.squireui.widgets.calendar.DayItem

internal data class MonthDayItem(
    val dayAutoTestInfoItem: DayAutoTestInfoItem,
    val cellImage: Image?,
    val textColor: Color,
    val bottomImage: Image?
) : DayItem, ClickableDay
