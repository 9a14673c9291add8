/*
 * Builds an appointment updater for a time picked on the single-appointment chooser. The picked
 * local date-time is placed in the shop's time zone and stored as a time slot. The barber is kept
 * only when it is an AnyBarber; any other barber info becomes null.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.time.ShopDateTime
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.SelectedTimeInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlow.Output

/**
 * changed must be TimeSelected; the cast runs inside the returned lambda, so a wrong subtype
 * throws only when the lambda is applied.
 */
private fun SingleApptTimeSelected(
  barberInfo: SelectedBarberInfo,
  changed: Output.SingleApptSelectionChanged,
  selection: BookingOrderSelection
) = { appt: ApptOrderSelection ->
  val barber = barberInfo.let { it as? SelectedBarberInfo.AnyBarber }
  val selectedTime = (changed as Output.SingleApptSelectionChanged.TimeSelected).dateTime
  val time = ShopDateTime.fromLocalDateTime(selectedTime, selection.shop.timeZone)
  appt.copy(
    timeInfo = SelectedTimeInfo.TimeSlot(time),
    barber = barber
  )
}
