/*
 * A calendar date is one of three kinds: a day off, a day outside the bookable range, or a workday
 * with an availability figure. The data provider treats availability above zero as bookable.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import java.time.LocalDate

sealed class BookingChooseTimeCalendarDay(
    open val date: LocalDate,
) {

    data class DayOffDay(
        override val date: LocalDate,
    ) : BookingChooseTimeCalendarDay(date)

    data class OutsideBookRangeDay(
        override val date: LocalDate,
    ) : BookingChooseTimeCalendarDay(date)

    data class WorkdayDay(
        override val date: LocalDate,
        val availability: Double,
    ) : BookingChooseTimeCalendarDay(date)
}
