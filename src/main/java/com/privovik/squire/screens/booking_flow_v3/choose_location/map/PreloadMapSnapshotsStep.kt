/*
 * Only waits for the map to load and captures no snapshot. Returns null when googleMap is null,
 * and Unit otherwise.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitMapLoaded

internal suspend fun BookingMapFragment.preloadMapSnapshotsStep(): Unit? {
    val map = googleMap
        ?: return null
    map.awaitMapLoaded()
    return Unit
}
