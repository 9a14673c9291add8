/*
 * Matches a day item only when it is a WeekDayItem; any other DayItem yields false.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.DayItem

internal object WeekDayPredicate : (DayItem) -> Boolean {
    override fun invoke(item: DayItem): Boolean {
        return item is WeekDayItem
    }
}
