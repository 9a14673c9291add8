/*
 * Builds the update for newly loaded shops. It stores them, clears loading and any error, and
 * emits a NotifyParent effect telling the parent the filtered list changed.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Effects
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Effects.NotifyParent
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Output
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.State

internal class HandleOnShopsChangedUpdate(
    private val state: State
) : (List<Shop>) -> Upd {
    override fun invoke(shops: List<Shop>): Upd {
        val updatedUpd: Upd = when {
            // Search is closed only when it is open and has no results. In that case, both the
            // state and the effects from closeSearchUpdate are carried into the final update.
            state.isSearchOpen && !state.hasSearchResults -> {
                BookingChooseLocation.Logic.closeSearchUpdate(
                    state = state,
                )
            }
            else -> {
                create(
                    state = state,
                    effects = emptySet()
                )
            }
        }

        // The cast assumes the intermediate Upd carries this screen's State, and both branches
        // above build it from state.
        val updatedState = updatedUpd.state as State
        val filter: LocationFilter = state.locationFilter
        // The final effects are NotifyParent plus any effects returned by closeSearchUpdate.
        return create(
            state = updatedState.copy(
                isLoading = false,
                shops = shops,
                error = null,
                isSearchOpen = updatedState.isSearchOpen,
                shopCount = when {
                    // The shop count follows the list only while a filter is active. For example,
                    // a filter yielding 3 shops sets shopCount to 3, while with no filter the
                    // previous count is kept.
                    filter.isFiltering() -> shops.size
                    else -> state.shopCount
                }
            ),
            effects = setOf<Effects>(
                NotifyParent(
                    output = Output.LocationsFilteredChanged(
                        filter = filter,
                        shops = shops
                    )
                )
            ) + updatedUpd.effects
        )
    }
}
