// Stand-in for the old kizitonwose CalendarView library (com.kizitonwose.calendarview, not served):
// the calendar's model types, with the members the app calls.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** Days of the previous month shown before the first day: in every month, only the first, or none. */
enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

/** Days of the next month shown after the last day: to the end of the row, of a full grid, or none. */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
