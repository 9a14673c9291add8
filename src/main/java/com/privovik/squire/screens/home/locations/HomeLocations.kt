/*
 * Declares the contract of the home shop-list component together with two update helpers that
 * start shop loading. loadShops and reloadShopsForFilter both set processing and schedule
 * Effects.LoadShops with a zero delay; the reload also persists the filter through
 * UpdateLocationFilterInRepo. Each entry in Effects builds an effect object such as
 * LoadShopsEffect for one run and invokes it with Deps. Entries that yield one message wrap it in
 * flowOf, and entries that only act return null. Host commands arrive through the Inputs shared
 * flow, and results leave as Output through ParentListener.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.common.Point
import android.os.Parcelable
import android.os.SystemClock
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.TransientParceler
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.HomeShops
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.location.GeoLocationProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Both helpers return an Upd of new state plus effects rather than acting directly.
 * reloadShopsForFilter clears logoPositionHandled only on request: with the flag true and
 * resetLogoPosition false it stays true, and with resetLogoPosition true it becomes false. In both
 * cases the filter in state and the filter in the two effects are the same value.
 */
object HomeLocations {

    /**
     * Starts loading the shops of the current filter at once.
     */
    fun loadShops(state: State): Upd<State, Msg, Deps> =
        withEffect(state.copy(processing = true), Effects.LoadShops(state.filter, 0L, false))

    /**
     * Stores the new filter in the state and the repository and reloads the shops for it;
     * resetLogoPosition lets the next load report the logo position again.
     */
    fun reloadShopsForFilter(state: State, filter: LocationFilter, resetLogoPosition: Boolean): Upd<State, Msg, Deps> =
        create(
            state.copy(
                filter = filter,
                processing = true,
                logoPositionHandled = if (resetLogoPosition) false else state.logoPositionHandled
            ),
            setOf(Effects.UpdateLocationFilterInRepo(filter), Effects.LoadShops(filter, 0L, resetLogoPosition))
        )

    sealed interface Msg {
        object BootstrappingDone : Msg
        data class BootstrapResult(val filter: LocationFilter) : Msg
        object LoadShops : Msg
        data class ShopsLoaded(val result: Try<HomeShops>) : Msg
        data class FirstItemLogoPositionLoaded(val position: Point) : Msg
        object ResetLoadedLogoPosition : Msg
        object LookUpAppointment : Msg
        data class SelectShopForBooking(val shop: Shop) : Msg
        // The only message here that is throttled by timestamp; createdAt defaults to
        // SystemClock.elapsedRealtime at construction.
        data class ShowMoreLocations(override val createdAt: Long = SystemClock.elapsedRealtime()) :
            CanBeThrottledByTimestampMsg(), Msg
        object ToggleFilterByNearby : Msg
        object ToggleSearch : Msg
        // Carries Lce rather than Try, so it can report loading as well as content or error.
        data class NearbyGeoLocationChanged(val location: Lce<LatLon>) : Msg
        object RequestPermissionForNearby : Msg
        data class InputReceived(val input: Input) : Msg
        data class FixedShopWidthMeasured(val width: Int) : Msg
    }

    sealed class Input {
        object CheckPermissions : Input()
        data class LocationsFilteredChanged(val filter: LocationFilter, val shops: List<Shop>) : Input()
        /**
         * Lets the host change the stored filter without the reload that reloadShopsForFilter
         * would schedule.
         */
        data class SetLocationFilterWithoutReloading(val filter: LocationFilter) : Input()
        object ResetLoadedLogoPosition : Input()
        object LoadLocations : Input()
    }

    sealed class Output {
        object LoadedLocations : Output()
        data class LoadedLogoPosition(val point: Point?) : Output()
        data class LoadFailed(val error: Throwable) : Output()
        object LookUpAppointment : Output()
        data class SelectShopForBooking(val shop: Shop) : Output()
        object ShowLocations : Output()
        object SearchLocations : Output()
        object ShowLocationPermissions : Output()
    }

    /**
     * processing defaults to true, so a freshly created state already counts as loading. shopCount
     * is the only field without a default. list is written through ShopListParceler, and every
     * other field is parceled normally.
     */
    @Parcelize
    data class State(
        val shopCount: Int,
        val bootstrapped: Boolean = false,
        val filter: LocationFilter = LocationFilter(),
        val processing: Boolean = true,
        val nearByLocationProcessing: Boolean = false,
        val logoPositionHandled: Boolean = false,
        val ignoreLogoPosition: Boolean = false,
        val shopsResult: Text? = null,
        val list: @WriteWith<ShopListParceler> List<Shop> = emptyList(),
        val permissionRequestState: PermissionRequestState = PermissionRequestState.Idle,
        val fixedShopWidth: Int? = null,
    ) : Parcelable {
        /**
         * InProgressForNearby marks a permission request started for the nearby filter; Idle means
         * none is pending.
         */
        enum class PermissionRequestState { Idle, InProgressForNearby }
    }

    /**
     * Built on TransientParceler with an empty list as its constructor value.
     */
    object ShopListParceler : TransientParceler<List<Shop>>(emptyList<Shop>())

    interface ParentListener {
        fun onOutput(output: Output)
    }

    /**
     * Same buffering as the other Inputs flows: one extra slot, DROP_OLDEST and no replay. emit
     * never suspends, and inputs sent while nobody collects are dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    class Deps @Inject constructor(
        val brandInfoProvider: BrandInfoProvider,
        val inputs: Inputs,
        val parentListener: ParentListener,
        val shopsRepository: ShopsRepository,
        val permissions: PermissionsManager,
        val locationProvider: GeoLocationProvider,
        val analytics: AnalyticsService,
    )

    class Effects {
        /**
         * BootstrapEffect is invoked once per run, and flowOf turns its single result into a
         * one-message flow.
         */
        object Bootstrap : Effekt<Deps, Msg> by Effekt({ _, deps -> flowOf(BootstrapEffect()(deps)) })

        /**
         * Returns the effect's flow as is, without flowOf, so it may emit many messages over time.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps -> SubscribeToInputsEffect()(deps) })

        data class LoadShops(val filter: LocationFilter, val delayMillis: Long, val resetLogoPosition: Boolean) :
            Effekt<Deps, Msg> by Effekt({ _, deps -> flowOf(LoadShopsEffect(delayMillis, filter)(deps)) })

        /**
         * Runs the repository update and returns null, so nothing reports back when it finishes.
         */
        data class UpdateLocationFilterInRepo(val filter: LocationFilter) :
            Effekt<Deps, Msg> by Effekt({ _, deps -> UpdateLocationFilterEffect(filter)(deps); null })

        data class NotifyParent(val output: Output, val delayMillis: Long = 0L) :
            Effekt<Deps, Msg> by Effekt({ _, deps -> NotifyParentEffect(delayMillis, output)(deps); null })

        /**
         * requestPermission defaults to true; pass false to read the last location without asking
         * for permission.
         */
        data class GetLastGeoLocation(val requestPermission: Boolean = true) :
            Effekt<Deps, Msg> by Effekt({ _, deps -> GetLastGeoLocationEffect(requestPermission)(deps) })
    }
}
