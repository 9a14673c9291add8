/*
 * Runs once the Google map is loaded and hooks it into BookingMapFragment. It stores the map, a
 * cluster manager and a custom cluster renderer on the fragment, turns off map interaction,
 * applies a style from a raw resource, and sets the camera and click listeners. The
 * camera-move-started listener writes each move reason into a shared IntRef. MapCameraIdleListener
 * reads that reference when the camera stops and passes control to InitMapIdleCallback. mapReady
 * becomes true only after these listeners are set.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.content.res.Resources
import com.privovik.common.utils.getBindingContext
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.MapCameraIdleListener
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopsClusterRenderer
import com.privovik.squirecutzconnect.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import kotlin.jvm.internal.Ref
import timber.log.Timber

class MapReadyHandler(val fragment: BookingMapFragment) :
    OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        fragment.googleMap = map

        // Initialize cluster manager.
        val clusterManager = ClusterManager<ShopClusterItem>(
            fragment.requireContext(), map
        ).also {
            fragment.clusterManager = it
        }

        // The renderer gets the same map and manager so it draws the clusters that manager
        // produces.
        val clusterRenderer = ShopsClusterRenderer(
            fragment.requireContext(), map, clusterManager
        ).also {
            fragment.clusterRenderer = it
        }

        // Setting the renderer re-applies the manager's own listeners and re-clusters.
        clusterManager.renderer = clusterRenderer

        // Map interaction starts out turned off.
        fragment.setMapInteractionEnabled(false)

        // Hide the built-in my-location button.
        map.uiSettings.isMyLocationButtonEnabled = false

        // setMapStyle returns false if the style JSON is rejected, and a missing resource throws
        // NotFoundException. In both cases the failure is only logged and the map keeps its
        // default style.
        try {
            val success = map.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    fragment.binding.getBindingContext(),
                    R.raw.style_json
                )
            )
            if (!success) {
                Timber.e("Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Timber.d("Can't find style", e)
        }

        // -1 means no camera move has started yet. Each move-started event overwrites it, so the
        // idle listener sees the reason for the latest move.
        val cameraMoveReason = Ref.IntRef().apply { element = -1 }
        val idleCallback = InitMapIdleCallback(fragment)

        map.setOnCameraMoveStartedListener { reason ->
            cameraMoveReason.element = reason
        }

        map.setOnCameraIdleListener(MapCameraIdleListener(map, cameraMoveReason, idleCallback))

        fragment.mapReady = true

        // Set a listener for map clicks.
        map.setOnMapClickListener(fragment.inactiveAction)
    }
}
