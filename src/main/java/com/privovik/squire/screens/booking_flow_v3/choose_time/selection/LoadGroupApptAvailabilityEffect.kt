/*
 * Streams a shop's group-appointment availability month by month. Each request carries the barbers
 * and, for every appointment, a generated id, its barber id, its services and, when a slot is
 * chosen, that slot converted to UTC. Each result is emitted tagged with forceRefresh. Unlike the
 * other monthly loaders, the first chunk ends at toDate when toDate comes before its month's end.
 * Later chunks still run to month end.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.common.time.ShopDateTime
import com.privovik.common.time.UtcDateTime
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.times.GroupApptAvailabilityDayRequest
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.Msg.AvailabilityResult
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.ApptInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.SelectedSlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

internal fun BookingChooseTimeSelection.Deps.loadGroupApptAvailability(
  fromDate: LocalDate,
  toDate: LocalDate,
  shop: Shop,
  appointments: List<ApptInfo>,
  forceRefresh: Boolean
): Flow<AvailabilityResult> =
  flow {
    var currentFromDate = fromDate
    // Example: a range from the 5th to the 20th of the same month gives a single request covering
    // the 5th to the 20th, not the 5th to the month's last day.
    var currentToDate = YearMonth.from(fromDate).atEndOfMonth().let { if (toDate.isBefore(it)) toDate else it }
    while (YearMonth.from(currentToDate) <= YearMonth.from(toDate)) {
      // Appointments without a WithBarber selection are left out of this list.
      val barbers = appointments.mapNotNullTo(ArrayList()) { (it.selectedAppt as? SelectedBarberInfo.WithBarber)?.barber }
      val appointmentInfos =
        appointments.mapIndexed { index, it ->
          val barberInfo = it.selectedAppt as SelectedBarberInfo.WithBarber
          // Only an AvailableSlot contributes a time; any other slot kind sends null.
          val slot = (it.selectedSlot as? SelectedSlot.AvailableSlot)?.time

          GroupApptAvailabilityDayRequest.AppointmentInfo(
            "appt-$index",
            barberInfo.barber.id,
            slot?.let {
              // The slot is read as wall-clock time in the shop's zone and re-expressed in UTC.
              // For example, 10:00 in a shop two hours ahead of UTC becomes 08:00 UTC.
              UtcDateTime(ShopDateTime.fromLocalDateTime(slot, shop.zoneId).toInstant().atZone(ZoneId.of("UTC")))
            },
            it.services.map { it.id }
          )
        }

      val t =
        availabilityTimesRepository.getGroupApptAvailability(
          shop,
          barbers,
          GroupApptAvailabilityDayRequest(
            appointmentInfos
          ),
          currentFromDate,
          currentToDate
        )
      emit(AvailabilityResult(t, forceRefresh))
      currentFromDate = YearMonth.from(currentFromDate).plusMonths(1).atDay(1)
      currentToDate = YearMonth.from(currentToDate).plusMonths(1).atEndOfMonth()
    }
  }
