/*
 * Describes the map's shop sheet in the MVU style used here: a parcelable State, the Msgs that
 * change it, Inputs pushed in from outside and Outputs sent back. Three effects link it to the
 * app. One turns each Input into a Msg, one streams the user's position while the location
 * permission is granted, and one emits an Output into the Outputs flow. Inputs and Outputs reach
 * the sheet through Deps, so the sheet and whoever else resolves them from the same scope share
 * the same flows.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import android.os.Parcelable
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.location.GeoLocationProvider
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.BookingAboutLocation
import com.privovik.squire.screens.permissions.FlagshipPermission
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.parcelize.Parcelize

/** The sheet under the full-screen map that shows the shop picked on it, with a button to book there. */
object BookingMapLocationInfo {

    @Parcelize
    data class State(
        val isPreview: Boolean,
        val location: BookingAboutLocation.State.ShopInfo?,
        val userLocation: LatLon?,
    ) : Parcelable

    sealed class Msg {
        data class InputReceived(val input: Input) : Msg()
        data class UserLocationChanged(val location: LatLon?) : Msg()
        data object OnChooseConfirmed : Msg()
    }

    sealed class Input {
        data class ChangeShop(val location: Shop) : Input()
        data object ClearShop : Input()
    }

    /**
     * replay = 1 keeps the latest input. A SubscribeToInputs that starts after a ChangeShop was
     * sent still receives it; older inputs are dropped.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(replay = 1)) : Flow<Input> by flow

    sealed class Output {
        data class OnLocationSelected(val location: Shop) : Output()
    }

    /**
     * No replay: an output emitted while nobody collects is lost. With a collector, emit suspends
     * only once eight values wait unread.
     */
    class Outputs(val flow: MutableSharedFlow<Output> = MutableSharedFlow(extraBufferCapacity = 8)) : Flow<Output> by flow

    /** Built by `BookingMapLocationInfo$Deps__Factory`. */
    class Deps @Inject constructor(
        val inputs: Inputs,
        val outputs: Outputs,
        val geoLocationProvider: GeoLocationProvider,
        val permissionsManager: PermissionsManager,
    )

    object Effects {
        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.create({ deps: Deps -> deps.inputs.map { Msg.InputReceived(it) } })

        /** The user's position, for the distance to the shop; nothing without the location permission. */
        data object SubscribeToUserLocationUpdates : Effekt<Deps, Msg> by Effekt.create({ deps: Deps ->
            if (deps.permissionsManager.getPermissionState(FlagshipPermission.LOCATION) != PermissionState.GRANTED) {
                // The permission is read once, when the effect starts. Granting it later brings no
                // positions until the effect is started again.
                emptyFlow()
            } else {
                deps.geoLocationProvider.getLocationUpdates().asFlow().map { Msg.UserLocationChanged(LatLon(it.latitude, it.longitude)) }
            }
        })

        data class SendOutput(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.outputs.flow.emit(output) })
    }
}
