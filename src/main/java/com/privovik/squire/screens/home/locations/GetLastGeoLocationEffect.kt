/*
 * Builds a cold flow of messages for the nearby-location feature. It first checks the location
 * permission. If the permission is missing, it either asks for it or simply ends. If the
 * permission is granted, it emits a message with only the boolean flag set, then a second message
 * that carries either the last location or the error from the lookup.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.features.permissions.PermissionState
import com.privovik.squire.screens.home.locations.HomeLocations.Deps
import com.privovik.squire.screens.home.locations.HomeLocations.Msg
import com.privovik.squire.screens.home.locations.HomeLocations.Msg.NearbyGeoLocationChanged
import com.privovik.squire.screens.home.locations.HomeLocations.Msg.RequestPermissionForNearby
import com.privovik.squire.screens.permissions.FlagshipPermission
import com.privovik.squire.utils.firstAsCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLastGeoLocationEffect(private val requestPermission: Boolean) {

    operator fun invoke(deps: Deps): Flow<Msg> = flow {
        // Any permission state other than GRANTED takes this branch, not only an explicit denial.
        if (deps.permissions.getPermissionState(FlagshipPermission.LOCATION) != PermissionState.GRANTED) {
            if (requestPermission) emit(RequestPermissionForNearby)
            // Ends the flow here, so no NearbyGeoLocationChanged message is emitted while the
            // permission is missing.
            return@flow // permission not granted
        }
        // This is emitted before the lookup suspends, so the collector gets it before any result
        // arrives.
        emit(NearbyGeoLocationChanged(Lce(null, null, true)))
        when (val lastLoc = deps.locationProvider.lastLocation().firstAsCoroutine()) {
            is Try.Success -> emit(NearbyGeoLocationChanged(Lce(null, lastLoc.value, false)))
            is Try.Failure -> emit(NearbyGeoLocationChanged(Lce(lastLoc.error, null, false)))
        }
    }
}
