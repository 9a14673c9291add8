/*
 * Handles the map camera settling at a new position, reporting only user-driven moves to the
 * fragment.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.squire.data.features.common.LatLon

internal class InitMapCameraListener(
    private val fragment: BookingMapFragment
) : (LatLon, Boolean) -> Unit {
    override fun invoke(latLon: LatLon, hasGesture: Boolean) {
        // Camera moves that did not come from a gesture send no message, but clusters are still
        // refreshed on every idle.
        if (hasGesture) {
            fragment.dispatchMessage(BookingMap.Msg.OnMapPositionChanged(latLon))
        }
        fragment.clusterManager?.onCameraIdle()
    }
}
