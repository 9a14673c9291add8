/*
 * Emits the device's last known location as screen messages, but only after checking location
 * permission.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.features.permissions.PermissionState
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation.Msg
import com.privovik.squire.screens.permissions.FlagshipPermission
import com.privovik.squire.utils.firstAsCoroutine
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Msg>.emitLastGeoLocation(
    deps: BookingChooseLocation.Deps,
    promptRequestPermissionForNearby: Boolean
) {
    // Without granted location permission nothing is read. The caller's flag decides whether to
    // ask for permission or to end without emitting anything.
    if (deps.permissionsManager.getPermissionState(FlagshipPermission.LOCATION) != PermissionState.GRANTED) {
        if (promptRequestPermissionForNearby) {
            emit(Msg.RequestPermissionForNearby)
        }
        return
    }

    // A loading state goes out before the lookup so the screen can show progress. The lookup then
    // ends with exactly one content or error message.
    emit(Msg.NearbyGeoLocationChanged(Lce(null, null, true)))
    // The provider result is a Try, so a failed lookup becomes an error state instead of an
    // exception.
    when (val geoLocation: Try<LatLon> = deps.geoLocationProvider.lastLocation().firstAsCoroutine()) {
        is Try.Success -> emit(Msg.NearbyGeoLocationChanged(Lce(null, geoLocation.value, false)))
        is Try.Failure -> emit(Msg.NearbyGeoLocationChanged(Lce(geoLocation.error, null, false)))
    }
}
