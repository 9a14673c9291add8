/*
 * Builds the update for a received user location: the coordinates are stored, loading ends and the
 * received flag is set, with no effects.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.common.event.Event
import com.privovik.mvu.v2.Update
import com.privovik.mvu.v2.create
import com.privovik.squire.data.features.common.LatLon

internal class LocationReceivedUpdate (
    private val state: BookingMap.State,
) : (LatLon) -> Update<BookingMap.State, BookingMap.Msg> {
    /**
     * Other fields of the state given to the constructor are copied unchanged.
     */
    override operator fun invoke(lonLat: LatLon): Update<BookingMap.State, BookingMap.Msg> {
        return create(
            model = state.copy(
                asyncUserLocation = Event(lonLat),
                isUserLocationLoading = false,
                isUserLocationReceived = true,
            ),
            effects = emptySet(),
        )
    }
}
