/*
 * Adapts a MapBounds callback so that each call launches, in the fragment's lifecycle scope, the
 * fragment's animation from fullscreen back to minimized with those bounds.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import androidx.lifecycle.lifecycleScope
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.MapBounds
import kotlinx.coroutines.launch

private class AnimateBackCallback(
    private val fragment: BookingMapFragment,
) : (MapBounds) -> Unit {
    override fun invoke(bounds: MapBounds) {
        fragment.lifecycleScope.launch { fragment.animateFromFullscreenBackToMinimized(bounds) }
    }
}
