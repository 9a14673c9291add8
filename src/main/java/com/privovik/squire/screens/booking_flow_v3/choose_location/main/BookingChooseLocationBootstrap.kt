/*
 * Reads the stored location filter once and returns a message that applies it and triggers the
 * first shop load.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Msg

internal suspend fun bootstrapEffect(deps: BookingChooseLocation.Deps): BookingChooseLocation.Msg {
    val locationFilter = deps.shopsRepository.locationFilterStore.loadLocationFilter()
    return Msg.SetLocationFilterAndLoadShops(locationFilter)
}
