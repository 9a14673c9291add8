/*
 * Sets only the cart-loaded flag on the booking info to true.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

private val MarkCartInfoLoaded = { info: BookingInfo ->
  info.copy(isCartLoaded = true)
}
