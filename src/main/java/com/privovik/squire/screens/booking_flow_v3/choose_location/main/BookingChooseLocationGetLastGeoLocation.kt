/*
 * Wraps emitLastGeoLocation in a cold flow, so the permission check and lookup run again each time
 * it is collected.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Msg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun getLastGeoLocation(
    deps: BookingChooseLocation.Deps,
    promptRequestPermissionForNearby: Boolean
): Flow<Msg> =
    flow { emitLastGeoLocation(deps, promptRequestPermissionForNearby) }
