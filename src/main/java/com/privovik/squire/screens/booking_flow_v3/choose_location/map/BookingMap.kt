/*
 * Defines the contract of the shop map: a parcelable State with sub-states for appearance,
 * permission and the search-this-area button; the messages it handles; and two kinds of output,
 * one to the screen holding the map and one to the booking flow. Subscription effects turn the
 * shared Inputs and the location-info child's outputs into messages. GetLastGeoLocation turns the
 * permission and the last known location into messages. LoadShops writes a searched area's shops
 * into the shared ChooseLocationShops flow. onBack moves an Expanded map to Minimizing with its
 * source bounds and leaves every other appearance as it is.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.os.Parcelable
import com.privovik.common.event.Event
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.features.permissions.PermissionState
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.common.LatLonBounds
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.location.GeoLocationProvider
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.MapBounds
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo
import com.privovik.squire.screens.permissions.FlagshipPermission
import com.privovik.squire.utils.firstAsCoroutine
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * The shops on a map (all shops, or just one): shown small inside a list and expanded to full
 * screen in the booking flow's container. Its rules are in BookingMapViewModel.
 */
object BookingMap {

    /**
     * Every field and sub-state is parcelable, so the whole State can be written to a Bundle.
     */
    @Parcelize
    data class State(
        /** Tells apart map instances that share the global ExpandMapInNewParent input. */
        val id: String,
        val args: BookingMapArgs,
        val appearanceState: AppearanceState,
        val hasGrantedLocationPermission: Boolean,
        val searchThisAreaState: SearchThisAreaState,
        val shop: Shop? = null,
        val shops: List<Shop> = emptyList(),
        val permissionRequestState: PermissionRequestState = PermissionRequestState.Idle,
        val locationToFocus: Event<LatLon>? = null,
    ) : Parcelable {
        /**
         * These getters read stored fields; isFocusProcessing is true only while
         * permissionRequestState is InProgress.
         */
        val selectedShop: Shop? get() = shop
        val isMyLocationEnabled: Boolean get() = hasGrantedLocationPermission
        val isFocusProcessing: Boolean get() = permissionRequestState == PermissionRequestState.InProgress

        /**
         * Minimized, Expanded and SlidingDown are steady states. ExpandingRequested, Expanding and
         * Expanded carry a source MapBounds, the kind OnMapClicked delivers. Expanding and
         * PreloadingSnapshots carry a container inside an Event, and Minimizing carries bounds
         * inside an Event.
         */
        sealed class AppearanceState : Parcelable {
            @Parcelize data object Minimized : AppearanceState()
            @Parcelize data class ExpandingRequested(val source: MapBounds) : AppearanceState()
            @Parcelize data class Expanding(val source: MapBounds, val container: Event<Parcelable>) : AppearanceState() {
                val containerEvent: Event<Parcelable> get() = container
            }
            @Parcelize data class Expanded(val source: MapBounds) : AppearanceState()
            @Parcelize data class Minimizing(val boundsEvent: Event<MapBounds>) : AppearanceState()
            @Parcelize data object SlidingDown : AppearanceState()
            @Parcelize data class PreloadingSnapshots(val containerEvent: Event<Parcelable>) : AppearanceState()
            @Parcelize data object PreloadingSnapshotsRequested : AppearanceState()
        }

        enum class PermissionRequestState { Idle, InProgress }
    }

    /** The "search this area" button: never shown for one shop (HiddenAlways). */
    sealed class SearchThisAreaState : Parcelable {
        @Parcelize data object HiddenAlways : SearchThisAreaState()
        @Parcelize data object Hidden : SearchThisAreaState()
        sealed class Visible : SearchThisAreaState() {
            abstract val location: LatLon
            /**
             * processing is true only for Processing. Both Visible kinds keep the location they
             * were shown for, and Processing also keeps the bounds being searched.
             */
            val processing: Boolean get() = this is Processing
            @Parcelize data class Idle(override val location: LatLon) : Visible()
            @Parcelize data class Processing(override val location: LatLon, val bounds: LatLonBounds) : Visible()
        }
    }

    sealed class Msg {
        data class HandleInput(val input: Input) : Msg()
        data class OnMapClicked(val source: MapBounds) : Msg()
        data object OnMapMoveFinished : Msg()
        data object OnSnapshotsPreloaded : Msg()
        data object OnMapExpanded : Msg()
        data object OnMapMinimized : Msg()
        data object OnBackClicked : Msg()
        data class OnMapPositionChanged(val location: LatLon) : Msg()
        data class FocusOnShop(val shop: Shop) : Msg()
        data class OnShopsChanged(val shops: Lce<List<Shop>>) : Msg()
        data class OnSearchThisAreaClicked(val bounds: LatLonBounds) : Msg()
        data object OnFocusOnUserLocationClicked : Msg()
        data class UserGeoLocationChanged(val location: Lce<LatLon>) : Msg()
        data class HandleLocationInfoOutput(val output: BookingMapLocationInfo.Output) : Msg()
        /**
         * Emitted by GetLastGeoLocation when the location permission is not granted and prompting
         * is allowed.
         */
        data object RequestPermissionForFocusOnUser : Msg()
    }

    sealed class Input {
        /** The permission screen closed: a pending nearby request is tried again. */
        data object CheckPermissions : Input()

        /** The booking flow made room for the map whose id asked for it. */
        data class ExpandMapInNewParent(val parentId: String, val container: Parcelable) : Input()
    }

    /**
     * No replay and a buffer of eight, as with the location list's Inputs: inputs emitted before
     * the map subscribes are not delivered to it.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 8)) : Flow<Input> by flow

    /** To the screen that holds the map. */
    sealed class Output {
        data object LocationFilterReset : Output()
        data class ZoomIn(val place: LatLon) : Output()
        data class OnLocationSelected(val location: Shop) : Output()
    }

    /** To the booking flow, whatever screen holds the map. */
    sealed class GlobalOutput {
        data class ChangeFragmentContainerToExpandMap(val id: String) : GlobalOutput()
        data object ShowLocationPermissions : GlobalOutput()
    }

    interface ParentListener {
        fun onBookingMapOutput(output: Output)
    }

    interface GlobalParentListener {
        fun onBookingMapGlobalOutput(output: GlobalOutput)
    }

    /** Built by `BookingMap$Deps__Factory`. */
    class Deps @Inject constructor(
        val args: BookingMapArgs,
        val shops: BookingChooseLocation.ChooseLocationShops,
        val inputs: Inputs,
        val parentListener: ParentListener,
        val globalParentListener: GlobalParentListener,
        val locationInfoInputs: BookingMapLocationInfo.Inputs,
        val locationInfoOutputs: BookingMapLocationInfo.Outputs,
        val permissionsManager: PermissionsManager,
        val geoLocationProvider: GeoLocationProvider,
        val shopsRepository: ShopsRepository,
        val configProvider: ConfigProvider,
    )

    object Effects {
        data object SubscribeToShopsUpdate : Effekt<Deps, Msg> by Effekt.create(subscribeToShopsUpdateEffect())

        /**
         * Each Input from deps.inputs is wrapped as HandleInput, in arrival order.
         */
        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.create({ deps: Deps -> deps.inputs.map { Msg.HandleInput(it) } })

        data object SubscribeToLocationInfoOutputs : Effekt<Deps, Msg> by Effekt.create({ deps: Deps ->
            deps.locationInfoOutputs.map { Msg.HandleLocationInfoOutput(it) }
        })

        /** Without the permission nothing is asked for unless [promptRequestPermission]. */
        data class GetLastGeoLocation(val promptRequestPermission: Boolean = true) : Effekt<Deps, Msg> by Effekt.create({ deps: Deps ->
            flow {
                // Example: permission not granted and promptRequestPermission false, so the flow
                // ends without a message. With the default true, it emits only
                // RequestPermissionForFocusOnUser.
                if (deps.permissionsManager.getPermissionState(FlagshipPermission.LOCATION) != PermissionState.GRANTED) {
                    if (promptRequestPermission) emit(Msg.RequestPermissionForFocusOnUser)
                } else {
                    // When granted, loading goes out first, then one content or error message from
                    // the first value lastLocation yields: two messages in all.
                    emit(Msg.UserGeoLocationChanged(Lce.loading()))
                    when (val location = deps.geoLocationProvider.lastLocation().firstAsCoroutine()) {
                        is Try.Success -> emit(Msg.UserGeoLocationChanged(Lce.content(location.value)))
                        is Try.Failure -> emit(Msg.UserGeoLocationChanged(Lce.error(location.error)))
                    }
                }
            }
        })

        /**
         * delay with zero (the default) returns at once, so the parent is told straight away.
         */
        data class NotifyParent(val output: Output, val delayMillis: Long = 0L) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            delay(delayMillis)
            deps.parentListener.onBookingMapOutput(output)
        })

        data class NotifyGlobalParent(val output: GlobalOutput) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.globalParentListener.onBookingMapGlobalOutput(output)
        })

        /** The shops of the searched area replace the shared list (the list screen shows them too). */
        data class LoadShops(val filter: LocationFilter) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.shops.emit(Lce.loading())
            val limit = deps.configProvider.getLong(FeatureConfig.clientAppLocationsLimit.firebaseKey).toInt()
            // Loading was emitted before this request, so every collector of the shared flow sees
            // it while the request runs. A success with null shops becomes an empty list, and a
            // failure puts the error into the flow instead.
            when (val result = deps.shopsRepository.loadShops(locationFilter = filter, maxCountOverride = limit)) {
                is Try.Success -> deps.shops.emit(Lce.content(result.value.shops.orEmpty()))
                is Try.Failure -> deps.shops.emit(Lce.error(result.error))
            }
        })

        /**
         * A shop goes to the child as ChangeShop; null clears it with ClearShop.
         */
        data class ChangeShopInLocationInfoChildScreen(val shop: Shop?) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.locationInfoInputs.flow.emit(
                if (shop != null) BookingMapLocationInfo.Input.ChangeShop(shop) else BookingMapLocationInfo.Input.ClearShop
            )
        })
    }

    /** Back leaves the full-screen map for its place in the list; elsewhere it does nothing. */
    fun onBack(state: State): Upd<State, Msg, Deps> = when (val appearance = state.appearanceState) {
        is State.AppearanceState.Expanded -> create(
            state.copy(appearanceState = State.AppearanceState.Minimizing(Event(appearance.source))),
            emptySet()
        )
        else -> create(state, emptySet())
    }
}
