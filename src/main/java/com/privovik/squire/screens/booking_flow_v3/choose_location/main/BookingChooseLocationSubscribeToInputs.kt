/*
 * Wraps every value from the screen's inputs stream in Msg.Input so outside inputs reach the
 * update loop.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Msg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun subscribeToInputs(deps: BookingChooseLocation.Deps): Flow<Msg> =
    deps.inputs
        .map { Msg.Input(it) }
