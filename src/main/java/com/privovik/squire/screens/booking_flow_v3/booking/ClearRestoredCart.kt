/*
 * Drops the restored cart and sets both the loading and cart-loaded flags to false.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal val ClearRestoredCart = { info: BookingInfo ->
  info.copy(
    isLoading = false,
    restoredCart = null,
    isCartLoaded = false
  )
}
