/*
 * Works the same as waitForMapLoad: it returns null when googleMap is unset, otherwise the result
 * of awaitMapLoaded.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.awaitMapLoaded

private suspend fun BookingMapFragment.waitForMapLoad1(): Unit? {

    val googleMap = googleMap ?: return null
    return googleMap.awaitMapLoaded()
}
