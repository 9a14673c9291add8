/*
 * Builds the update for a failed user-location request: the error is ignored, the loading flag is
 * cleared and no effects are issued.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.mvu.v2.Update
import com.privovik.mvu.v2.create

internal class LocationErrorUpdate (
    private val state: BookingMap.State,
) : (Throwable) -> Update<BookingMap.State, BookingMap.Msg> {
    override operator fun invoke(error: Throwable): Update<BookingMap.State, BookingMap.Msg> {
        return create(
            model = state.copy(
                isUserLocationLoading = false,
            ),
            effects = emptySet(),
        )
    }
}
