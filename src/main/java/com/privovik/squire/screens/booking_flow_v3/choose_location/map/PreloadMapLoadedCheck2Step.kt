/*
 * Suspends until the fragment's map has loaded. Returns null immediately when googleMap is null,
 * and Unit otherwise.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitMapLoaded

internal suspend fun BookingMapFragment.preloadMapLoadedCheck2Step(): Unit? {
    val map = googleMap
        ?: return null
    map.awaitMapLoaded()
    return Unit
}
