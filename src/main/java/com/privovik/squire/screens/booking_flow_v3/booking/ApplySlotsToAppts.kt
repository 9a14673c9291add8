package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.time.ShopDateTime
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.State
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.SelectedTimeInfo
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection.State.SelectedSlot

// Each appointment takes the slot at the same index.
private fun ApplySlotsToAppts(
  slots: List<SelectedSlot>,
  state: State
) = { apptsOrders: List<ApptOrderSelection> ->
  apptsOrders.mapIndexed { i, appt ->
    when (val slot = slots[i]) {
      is SelectedSlot.AvailableSlot -> appt.copy(
        timeInfo = SelectedTimeInfo.TimeSlot(
          ShopDateTime.fromLocalDateTime(
            slot.startTime,
            state.booking.shop!!.timeZone
          )
        )
      )
      else -> appt.copy(timeInfo = null, barber = null, extra = null)
    }
  }
}
