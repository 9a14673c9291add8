/*
 * Runs selectDay for the day's date and accepts the day if the resulting state's selection date is
 * non-null. The new state itself is discarded.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.times.DayInfo

internal object FirstWorkingDayCondition : (BookingChooseTimeSelection.State, DayInfo) -> Boolean by { state, day ->
  BookingChooseTimeSelection.selectDay(state, day.day).first.selection.date != null
}
