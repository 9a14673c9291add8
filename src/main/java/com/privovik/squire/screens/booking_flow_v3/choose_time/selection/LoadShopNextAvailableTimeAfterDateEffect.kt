/*
 * Makes one suspending query for the shop's next available time after date for the given services.
 * The repository result is returned unchanged inside a NextAvailableTimeAfterDateResult alongside
 * the queried date.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.NextAvailableTimeAfterDateResult
import java.time.LocalDate

internal suspend fun BookingChooseTimeSelection.Deps.loadShopNextAvailableTimeAfterDate(
  shop: Shop,
  date: LocalDate,
  services: List<Service>
): NextAvailableTimeAfterDateResult {
  val res = availabilityTimesRepository.getShopNextAvailableTimeAfterDate(shop, date, services)
  return NextAvailableTimeAfterDateResult(date, res)
}
