/*
 * Makes one suspending repository query for the barber's next available time after date. The
 * answer is wrapped, together with the queried date, into a NextAvailableTimeAfterDateResult
 * message. An exception thrown by the repository propagates to the caller.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.NextAvailableTimeAfterDateResult
import java.time.LocalDate

internal suspend fun BookingChooseTimeSelection.Deps.loadBarberNextAvailableTimeAfterDate(
  barber: Barber,
  shop: Shop,
  date: LocalDate,
  services: List<Service>
): NextAvailableTimeAfterDateResult {
  val res =
    availabilityTimesRepository.getBarberNextAvailableTimeAfterDate(
      barber,
      shop,
      date,
      services
    )
  // The original date travels with the result, so the message records which query it answers.
  return NextAvailableTimeAfterDateResult(date, res)
}
