/*
 * Accepts a day only if selectDay yields a non-null selection date and, for a single-appointment
 * day, at least one time currently held in its times flow is available. Group-appointment days are
 * always rejected.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.times.DayInfo

internal object RequiredDayInfoCondition : (BookingChooseTimeSelection.State, DayInfo) -> Boolean by { state, day ->
  BookingChooseTimeSelection.selectDay(state, day.day).first.selection.date != null &&
      when (day) {
        is DayInfo.SingleAppointmentDayInfo -> day.dayTimesInfo.timesFlow.value.any { it.available }
        is DayInfo.GroupAppointmentDayInfo -> false
      }
}
