/*
 * Builds an appointment updater that stores a waiting-list choice as the time info. The barber is
 * kept only when it is an AnyBarber and is nulled otherwise.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.SelectedTimeInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlow.Output

/**
 * changed must be WaitingListSelected; the cast runs inside the returned lambda, so a wrong
 * subtype throws only when it is applied.
 */
private fun SingleApptWaitingListSelected(
  barberInfo: SelectedBarberInfo,
  changed: Output.SingleApptSelectionChanged
) = { appt: ApptOrderSelection ->
  appt.copy(
    timeInfo = SelectedTimeInfo.WaitingList(
      (changed as Output.SingleApptSelectionChanged.WaitingListSelected).waitingList
    ),
    barber = barberInfo.let { it as? SelectedBarberInfo.AnyBarber }
  )
}
