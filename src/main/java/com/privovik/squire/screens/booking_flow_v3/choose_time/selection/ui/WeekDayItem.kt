package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squireui.widgets.calendar.ClickableDay
import com.privovik.squireui.widgets.calendar.DayAutoTestInfoItem
import com.privovik.squireui.widgets.calendar.DayItem

/** A day of the week row: background, text colour and the today dot below the number. */
internal data class WeekDayItem(
    val dayAutoTestInfoItem: DayAutoTestInfoItem,
    val cellImage: Image?,
    val textColor: Color,
    val bottomImage: Image?,
) : DayItem, ClickableDay
