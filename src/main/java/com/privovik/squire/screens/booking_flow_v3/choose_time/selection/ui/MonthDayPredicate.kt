/*
 * Matches a day item only when it is a MonthDayItem; any other DayItem yields false.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squireui.widgets.calendar.DayItem

internal object MonthDayPredicate : (DayItem) -> Boolean {
    override fun invoke(item: DayItem): Boolean {
        return item is MonthDayItem
    }
}
