package com.privovik.squireui.widgets.calendar

/**
 * All fields are private, so they surface only through the generated toString and equals.
 */
data class DayAutoTestInfoItem(
    private val dayOfMonth: Int?,
    private val isToday: Boolean,
    private val isSelected: Boolean,
    private val isDayOff: Boolean,
    private val isOutsideBookingRange: Boolean,
    private val availability: Double
)
