/*
 * Builds the update marking the user location as loading; every other state field is kept and no
 * effects are issued.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.mvu.v2.Update
import com.privovik.mvu.v2.create
import com.privovik.squire.data.features.common.LatLon

internal class LocationLoadingUpdate (
    private val state: BookingMap.State,
) : (LatLon) -> Update<BookingMap.State, BookingMap.Msg> {
    /**
     * The passed coordinates are ignored; only the flag changes.
     */
    override operator fun invoke(lonLatUpdate: LatLon): Update<BookingMap.State, BookingMap.Msg> {
        return create(
            model = state.copy(
                isUserLocationLoading = true,
            ),
            effects = emptySet(),
        )
    }
}
