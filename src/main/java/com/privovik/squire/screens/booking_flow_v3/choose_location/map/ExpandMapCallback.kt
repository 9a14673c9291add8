/*
 * Wraps the two-argument expand callback so each call launches expandMap with the new parent view
 * and bounds in the fragment's lifecycle scope; invoke returns at once without waiting for
 * expandMap.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.MapBounds
import kotlinx.coroutines.launch

private class ExpandMapCallback(private val fragment: BookingMapFragment) : (ViewGroup, MapBounds) -> Unit {
    override fun invoke(newParentView: ViewGroup, mapBounds: MapBounds) {
        fragment.lifecycleScope.launch {
            fragment.expandMap(newParentView, mapBounds)
        }
    }
}
