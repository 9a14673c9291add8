/*
 * Reports where the map camera came to rest and whether a user gesture moved it there. The move
 * reason is read from a shared IntRef, which must be set when the move starts for a gesture to be
 * reported.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import com.privovik.squire.data.features.common.LatLon
import com.google.android.gms.maps.GoogleMap
import kotlin.jvm.internal.Ref

class MapCameraIdleListener(
    private val map: GoogleMap,
    private val cameraMoveReason: Ref.IntRef,
    private val idleCallback: (LatLon, Boolean) -> Unit
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        val target = map.cameraPosition.target

        idleCallback(
            LatLon(target.latitude, target.longitude),
            cameraMoveReason.element == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
        )

        // No move reason recorded until the camera moves again
        cameraMoveReason.element = -1
    }
}
