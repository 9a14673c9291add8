/*
 * Resets an appointment's time, barber and extra to null; its other fields are unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection

private val ClearApptSelection = { appt: ApptOrderSelection ->
  appt.copy(timeInfo = null, barber = null, extra = null)
}
