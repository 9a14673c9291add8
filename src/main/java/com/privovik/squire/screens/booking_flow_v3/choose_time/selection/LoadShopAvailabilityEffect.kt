/*
 * Fetches shop-wide availability for the given services in month-sized chunks through a cold flow,
 * emitting each repository result tagged with forceRefresh. The first chunk starts at fromDate,
 * and every chunk, including the last, ends on its month's final day. If toDate falls in a month
 * earlier than fromDate's, the loop never runs and the flow completes without emitting anything.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.AvailabilityResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.time.LocalDate
import java.time.YearMonth

internal fun BookingChooseTimeSelection.Deps.loadShopAvailability(
  fromDate: LocalDate,
  toDate: LocalDate,
  shop: Shop,
  services: List<Service>,
  forceRefresh: Boolean
): Flow<AvailabilityResult> =
  flow {
    var currentFromDate = fromDate
    var currentToDate = YearMonth.from(fromDate).atEndOfMonth()
    // The loop stops once the chunk's month passes toDate's month.
    while (YearMonth.from(currentToDate) <= YearMonth.from(toDate)) {
      val t =
        availabilityTimesRepository.getShopAvailability(
          shop,
          services,
          currentFromDate,
          currentToDate
        )
      emit(AvailabilityResult(t, forceRefresh))
      currentFromDate = YearMonth.from(currentFromDate).plusMonths(1).atDay(1)
      currentToDate = YearMonth.from(currentToDate).plusMonths(1).atEndOfMonth()
    }
  }
