/*
 * Six setTag calls, one per DayAutoTestInfoItem field, each keyed by its own resource id. The
 * day-of-month tag can be null, because the data provider passes null for week and month cells
 * with no matching booking day.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.widgets.DayCell
import com.privovik.squireui.widgets.calendar.DayAutoTestInfoItem

// Exposes the day's state as view tags for automated UI tests.
fun DayCell.applyAutoTestInfo(
    dayAutoTestInfoItem: DayAutoTestInfoItem,
) {
    setTag(
        R.id.auto_test_calendar_day_of_month,
        dayAutoTestInfoItem.dayOfMonth,
    )
    setTag(
        R.id.auto_test_calendar_is_today,
        dayAutoTestInfoItem.isToday,
    )
    setTag(
        R.id.auto_test_calendar_is_selected,
        dayAutoTestInfoItem.isSelected,
    )
    setTag(
        R.id.auto_test_calendar_availability,
        dayAutoTestInfoItem.availability,
    )
    setTag(
        R.id.auto_test_calendar_is_day_off,
        dayAutoTestInfoItem.isDayOff,
    )
    setTag(
        R.id.auto_test_calendar_is_outside_booking_range,
        dayAutoTestInfoItem.isOutsideBookingRange,
    )
}
