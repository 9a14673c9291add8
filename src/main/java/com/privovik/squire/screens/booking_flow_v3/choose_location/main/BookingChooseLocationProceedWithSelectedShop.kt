/*
 * Reports the chosen shop to the parent after a fixed 400 ms pause, suspending the caller
 * meanwhile.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.data.features.shops.Shop
import kotlinx.coroutines.delay

internal suspend fun proceedWithSelectedShop(deps: BookingChooseLocation.Deps, selectedShop: Shop) {
    delay(400L)
    deps.parentListener.onOutput(BookingChooseLocation.Output.LocationSelected(selectedShop))
}
