/*
 * Turns each state pushed to chooseLocationShops, including those from loadShops, into an
 * OnShopsChanged message.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Msg
import kotlinx.coroutines.flow.map

internal fun subscribeToShopsUpdate(deps: BookingChooseLocation.Deps) =
    deps.chooseLocationShops.map { Msg.OnShopsChanged(it) }
