// Stand-in for Google Maps' GoogleMap (play-services-maps is not served): the members the app
// calls. No instance is ever made here (the stand-in MapView never becomes ready).
package com.google.android.gms.maps

import android.graphics.Bitmap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class GoogleMap private constructor() {
    val uiSettings: UiSettings = UiSettings()
    var isMyLocationEnabled: Boolean = false
    /**
     * Always (0,0) at zoom 0 here, and moveCamera and animateCamera do nothing, unlike the real
     * GoogleMap, whose cameraPosition reports the current camera.
     */
    val cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0F)
    val projection: Projection = Projection()
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) = Unit
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) = Unit
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) = Unit
    fun snapshot(callback: SnapshotReadyCallback) = Unit
    fun moveCamera(update: CameraUpdate) = Unit
    fun animateCamera(update: CameraUpdate) = Unit
    fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) = Unit
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) = Unit

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    fun interface OnMapClickListener { fun onMapClick(latLng: LatLng) }
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnInfoWindowClickListener { fun onInfoWindowClick(marker: Marker) }
    fun interface OnMapLoadedCallback { fun onMapLoaded() }
    fun interface SnapshotReadyCallback { fun onSnapshotReady(bitmap: Bitmap?) }

    interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
        }
    }
}
