// Stand-in for the old kizitonwose CalendarView library (com.kizitonwose.calendarview, not served).
package com.kizitonwose.calendarview.utils

/** Size of a day cell in pixels; Int.MIN_VALUE leaves that side to the calendar (width: a seventh of it). */
data class Size(val width: Int, val height: Int)
