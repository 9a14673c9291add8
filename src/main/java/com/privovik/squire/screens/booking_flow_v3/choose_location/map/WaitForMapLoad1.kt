/*
 * Suspends until the map reports it has loaded, and returns null at once when googleMap is unset.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitMapLoaded

private suspend fun BookingMapFragment.waitForMapLoad(): Unit? {
    val googleMap = googleMap ?: return null
    return googleMap.awaitMapLoaded()
}
