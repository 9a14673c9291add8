/*
 * Builds an update that ignores the given shop list. State stays exactly as it was and no effects
 * run.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.State

internal class HandleOnShopsChangedKeepState(
    private val state: State
) : (List<Shop>) -> Upd {
    override fun invoke(shops: List<Shop>): Upd =
        create(state, emptySet())
}
