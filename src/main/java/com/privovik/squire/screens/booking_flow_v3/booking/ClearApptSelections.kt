/*
 * Clears only the time of every appointment in the list; barber and extra are kept.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection

private val ClearApptSelections = { appts: List<ApptOrderSelection> ->
  appts.map { it.copy(timeInfo = null) }
}
