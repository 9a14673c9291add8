/*
 * Maps each calendar day to the DayItem that chooses its delegate.
 */
package com.privovik.squireui.widgets.calendar

import com.kizitonwose.calendarview.model.CalendarDay

interface ItemProvider {
    fun getDayItem(date: CalendarDay): DayItem
}
