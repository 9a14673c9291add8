/*
 * Day item for a hidden cell; it carries only auto-test info, so equality depends on that alone.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.DayAutoTestInfoItem
import com.privovik.squireui.widgets.calendar.DayItem

data class HiddenDayItem(
    val dayAutoTestInfoItem: DayAutoTestInfoItem
) : DayItem
