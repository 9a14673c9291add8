/*
 * Splits a date range into month-sized barber availability requests and returns them as a cold
 * flow. Nothing is fetched until the flow is collected. The first chunk starts at fromDate, later
 * chunks start on the 1st, and every chunk ends on its month's last day. Each repository result is
 * emitted as it arrives, tagged with forceRefresh.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.AvailabilityResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.time.LocalDate
import java.time.YearMonth

// Loads availability one month at a time and emits a result per month.
internal fun BookingChooseTimeSelection.Deps.loadBarberAvailability(
  fromDate: LocalDate,
  toDate: LocalDate,
  barber: Barber,
  shop: Shop,
  services: List<Service>,
  forceRefresh: Boolean
): Flow<AvailabilityResult> =
  flow {
    // A reversed range emits a failure result and nothing else.
    if (fromDate > toDate) {
      // The failure is tagged with false whatever forceRefresh was.
      emit(AvailabilityResult(Try.Failure(IllegalArgumentException("Invalid dates range $fromDate -> $toDate")), false))
      return@flow
    }

    var currentFromDate = fromDate
    // The first chunk runs from fromDate to the end of fromDate's month and is not clipped to
    // toDate.
    var currentToDate = YearMonth.from(fromDate).atEndOfMonth()
    // The loop compares months, not days, so the month containing toDate is always requested in
    // full. Example: a range from the 15th of one month to the 10th of the month two later yields
    // three requests: 15th to month end, a full month, and a full third month ending after toDate.
    while (YearMonth.from(currentToDate) <= YearMonth.from(toDate)) {
      val t =
        availabilityTimesRepository.getBarberAvailability(
          barber,
          shop,
          services,
          currentFromDate,
          currentToDate
        )
      emit(AvailabilityResult(t, forceRefresh))
      // Both bounds advance by whole months, so consecutive chunks neither overlap nor leave gaps.
      currentFromDate = YearMonth.from(currentFromDate).plusMonths(1).atDay(1)
      currentToDate = YearMonth.from(currentToDate).plusMonths(1).atEndOfMonth()
    }
  }
