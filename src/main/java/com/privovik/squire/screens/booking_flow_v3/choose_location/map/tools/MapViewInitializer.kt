/*
 * Runs one MapView create-and-destroy cycle on the activity supplied by the watcher, and a flag
 * makes repeat calls return at once.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import com.privovik.common.activity.CurrentActivityWatcher
import com.google.android.gms.maps.MapView
import javax.inject.Inject

// Creates and immediately destroys a MapView once, using the current activity
class MapViewInitializer @Inject constructor(
    private val currentActivityWatcher: CurrentActivityWatcher
) {

    private var mapInitialized = false

    fun initializeMap() {
        if (mapInitialized) return

        currentActivityWatcher.callWithActivity { activity ->
            val mapView = MapView(activity)
            mapView.onCreate(null)
            mapView.onDestroy()
            // The flag is set only inside the lambda, so if the lambda never runs, a later call
            // tries again.
            mapInitialized = true
        }
    }
}
