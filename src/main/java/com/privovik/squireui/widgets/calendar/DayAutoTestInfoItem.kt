/*
 * Immutable per-day snapshot of display flags and availability, where dayOfMonth may be null.
 */
package com.privovik.squireui.widgets.calendar

data class DayAutoTestInfoItem(
    val dayOfMonth: Int?,
    val isToday: Boolean,
    val isSelected: Boolean,
    val isDayOff: Boolean,
    val isOutsideBookingRange: Boolean,
    val availability: Double
)
