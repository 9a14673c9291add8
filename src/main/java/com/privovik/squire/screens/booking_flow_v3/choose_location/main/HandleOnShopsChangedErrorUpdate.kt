/*
 * Builds the update for a failed shops load. Loading stops, the error is stored, search is closed,
 * and no effects run.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.State

internal class HandleOnShopsChangedErrorUpdate(
    private val state: State
) : (Throwable) -> Upd {
    override fun invoke(error: Throwable): Upd =
        create(state = state.copy(isLoading = false, error = error, isSearchOpen = false), effects = emptySet())
}
