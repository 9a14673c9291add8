/*
 * Holds the rules of the location list as an update function over State: Logic.update turns each
 * Msg into a new State and a set of effects, which run through Deps. Shops arrive as Lce values in
 * OnShopsChanged and fill the list. A changed filter (nearby, a search result, or all shops) goes
 * through applyFilter, which caches the filter and reloads. The search screen opens and closes on
 * the navigator router, and the about-location page opens on the overlay router. Inputs carry
 * messages down from the flow. ChooseLocationShops, with a replay of one, hands the last shop list
 * to any later collector such as the map.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.common.external.MapsNavigator
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Lce
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.location.GeoLocationProvider
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.data.BookingAboutLocationArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.data.BookingChooseLocationFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearchFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The list of the brand's shops to book at: all of them, the ones near the customer, or the ones
 * a search found; one is chosen, opened (about the location) or shown on the map.
 */
object BookingChooseLocation {

    /**
     * loading starts true and is set false only by an OnShopsChanged that carries an error or
     * content.
     */
    data class State(
        val filter: LocationFilter = LocationFilter(),
        val shops: List<Shop> = emptyList(),
        val loading: Boolean = true,
        val error: Throwable? = null,
        val selectedShop: Shop? = null,
        val searchExpanded: Boolean = false,
        val showRecentSearches: Boolean = false,
        val showNearbyLoading: Boolean = false,
        val showAllItems: Boolean = false,
        val topOffset: Int = 0,
        val mapEnabled: Boolean = false,
    ) {
        /** Shops listed now; the search is offered once there are more than four. */
        val visibleCount: Int get() = shops.size
    }

    sealed class Msg {
        data object OnViewCreated : Msg()
        data object OnBackClicked : Msg()
        /**
         * Unlike applyFilter, its update neither caches the filter nor clears showNearbyLoading.
         */
        data class SetLocationFilterAndLoadShops(val filter: LocationFilter) : Msg()
        data class OnShopsChanged(val lce: Lce<List<Shop>>) : Msg()
        data class OnLocationClicked(val shopId: String) : Msg()
        data class OnAboutLocationClicked(val item: BookingChooseLocationListItem) : Msg()
        data class OnGetDirectionsClicked(val item: BookingChooseLocationListItem) : Msg()
        data object OnNearbyToggled : Msg()
        data object RequestPermissionForNearby : Msg()
        data class NearbyGeoLocationChanged(val lce: Lce<LatLon>) : Msg()
        data object OnSearchToggled : Msg()
        data object OnSearchClosed : Msg()
        data object OnCollapseSearch : Msg()
        data class Input(val input: BookingChooseLocation.Input) : Msg()
        data class LocationSearchOutput(val output: LocationSearch.Output) : Msg()
        /**
         * Of the map's outputs, ZoomIn is ignored here; a selected shop and a filter reset act as
         * in the list.
         */
        data class BookingMapOutput(val output: BookingMap.Output) : Msg()
    }

    /**
     * update answers this with GetLastGeoLocation(false), while the nearby toggle uses
     * GetLastGeoLocation(true).
     */
    sealed class Input {
        /** The permission screen closed: nearby is tried again, without asking. */
        data object CheckPermissions : Input()
    }

    /**
     * No replay and a buffer of eight: emit does not wait for slow collectors until eight inputs
     * are pending, and nothing emitted before a collector starts reaches it.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 8)) : Flow<Input> by flow

    /** The shop list as loaded last; the map listens to it as well. */
    class ChooseLocationShops(
        private val flow: MutableSharedFlow<Lce<List<Shop>>> = MutableSharedFlow(replay = 1)
    ) : MutableSharedFlow<Lce<List<Shop>>> by flow

    sealed class Output {
        data class LocationSelected(val shop: Shop) : Output()
        data class LocationsFilteredChanged(val filter: LocationFilter, val shops: List<Shop>) : Output()
        data object ShowLocationPermissions : Output()
        data object BackToPreviousScreen : Output()
    }

    interface ParentListener {
        fun onOutput(output: Output)
    }

    /** Built by `BookingChooseLocation$Deps__Factory`. */
    class Deps(
        val flowArgs: BookingChooseLocationFlowArgs,
        val shopsRepository: ShopsRepository,
        val geoLocationProvider: GeoLocationProvider,
        val parentListener: ParentListener,
        val inputs: Inputs,
        val mapsNavigator: MapsNavigator,
        val navigator: Router,
        val overlayNavigator: Router,
        val permissionsManager: PermissionsManager,
        val chooseLocationShops: ChooseLocationShops,
        val configProvider: ConfigProvider,
    )

    /**
     * Each effect is a data object or data class, so equal effects, such as two LoadShops with the
     * same filter, count once in the sets that updates join with +.
     */
    object Effects {
        data object Bootstrap : Effekt<Deps, Msg> by Effekt.single({ deps: Deps -> bootstrapEffect(deps) })

        data object SubscribeToShopsUpdate : Effekt<Deps, Msg> by Effekt({ _, deps: Deps -> subscribeToShopsUpdate(deps) })

        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps: Deps -> subscribeToInputs(deps) })

        data class LoadShops(val filter: LocationFilter) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            loadShops(deps, filter)
        })

        data class UpdateCachedLocationFilter(val filter: LocationFilter) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            updateCachedLocationFilter(deps, filter)
        })

        data class GetLastGeoLocation(val promptRequestPermission: Boolean) : Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            getLastGeoLocation(deps, promptRequestPermission)
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            notifyParent(deps, output)
        })

        data class ProceedWithSelectedShop(val shop: Shop) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            proceedWithSelectedShop(deps, shop)
        })

        data class OpenDirections(val shop: Shop) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            val geo = shop.location
            // A shop with no location opens no directions, and nothing else happens.
            if (geo != null) deps.mapsNavigator.openDirections(geo.lat, geo.lon, shop.address.formatted())
        })
    }

    object Logic {

        fun initial(
            args: BookingChooseLocationFlowArgs,
            shopsRepository: ShopsRepository,
            configProvider: ConfigProvider,
        ): Upd<State, Msg, Deps> {
            // mapEnabled is read once here from remote config, so later config changes don't reach
            // this State.
            val start = create(
                State(mapEnabled = FeatureConfig.mapSearch.isEnabled(configProvider)),
                setOf(Effects.SubscribeToShopsUpdate, Effects.SubscribeToInputs, Effects.Bootstrap)
            )
            // Opened for a search (home's search button): the search screen opens over the list,
            // however few shops there are (showAllItems: the search row and its overlay show).
            return if (args.openSearchLocation) openSearch(start.state.copy(showAllItems = true)).let { create(it.state, start.effects + it.effects) } else start
        }

        /** A new filter is stored for next time and the list loads for it. */
        private fun applyFilter(state: State, filter: LocationFilter): Upd<State, Msg, Deps> = create(
            state.copy(filter = filter, loading = true, showNearbyLoading = false),
            setOf(Effects.UpdateCachedLocationFilter(filter), Effects.LoadShops(filter))
        )

        /** Closes the search screen over the list. */
        fun closeSearchUpdate(state: State): Upd<State, Msg, Deps> = create(
            state.copy(searchExpanded = false, showRecentSearches = false),
            setOf(NavigationEffects.BackToRoot { d: Deps -> d.navigator })
        )

        private fun openSearch(state: State): Upd<State, Msg, Deps> = create(
            state.copy(searchExpanded = true, showRecentSearches = true),
            setOf(NavigationEffects.NavigateTo(FragmentScreen { LocationSearchFragment() }) { d: Deps -> d.navigator })
        )

        /**
         * An unknown shop (null) leaves the state as it is and starts nothing.
         */
        private fun selectShop(state: State, shop: Shop?): Upd<State, Msg, Deps> =
            if (shop == null) create(state)
            else create(state.copy(selectedShop = shop), setOf(Effects.ProceedWithSelectedShop(shop)))

        /**
         * Each branch returns a copied state with its effects; no State is mutated in place.
         */
        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
            is Msg.OnViewCreated -> create(state)
            is Msg.OnBackClicked ->
                if (state.searchExpanded) closeSearchUpdate(state)
                else create(state, setOf(Effects.NotifyParent(Output.BackToPreviousScreen)))
            is Msg.SetLocationFilterAndLoadShops ->
                create(state.copy(filter = msg.filter, loading = true), setOf(Effects.LoadShops(msg.filter)))
            is Msg.OnShopsChanged -> {
                val shops = msg.lce.data
                // The checks run in order, so an Lce flagged loading counts as loading even if it
                // also has an error. Content with null data becomes an empty list. Example:
                // content of three shops stores them, clears error and sends
                // LocationsFilteredChanged with the current filter and those three shops.
                when {
                    // The shops already listed stay while loading.
                    msg.lce.loading -> create(state.copy(loading = true))
                    // On error, the last shops stay in the list next to the error.
                    msg.lce.error != null ->
                        create(state.copy(loading = false, showNearbyLoading = false, error = msg.lce.error))
                    else -> create(
                        state.copy(loading = false, showNearbyLoading = false, error = null, shops = shops.orEmpty()),
                        setOf(Effects.NotifyParent(Output.LocationsFilteredChanged(state.filter, shops.orEmpty())))
                    )
                }
            }
            is Msg.OnLocationClicked -> selectShop(state, state.shops.firstOrNull { it.id == msg.shopId })
            is Msg.OnAboutLocationClicked -> {
                // The shop is looked up by id in the current list. An item whose shop is no longer
                // listed leaves the state as it is; otherwise the page opens on the overlay
                // router, not the list's own navigator.
                val shop = state.shops.firstOrNull { it.id == msg.item.id }
                if (shop == null) create(state)
                else create(
                    state,
                    setOf(
                        NavigationEffects.NavigateTo(
                            Screens.BookingV3.ChooseLocation.aboutLocation(BookingAboutLocationArgs(shop))
                        ) { d: Deps -> d.overlayNavigator }
                    )
                )
            }
            is Msg.OnGetDirectionsClicked -> {
                // As above, a missing shop does nothing; a found one goes to OpenDirections, which
                // needs its location.
                val shop = state.shops.firstOrNull { it.id == msg.item.id }
                if (shop == null) create(state) else create(state, setOf(Effects.OpenDirections(shop)))
            }
            is Msg.OnNearbyToggled ->
                // Nearby off again: back to all shops.
                if (state.filter.nearby) applyFilter(state, LocationFilter())
                else create(state, setOf(Effects.GetLastGeoLocation(true)))
            is Msg.RequestPermissionForNearby ->
                create(state, setOf(Effects.NotifyParent(Output.ShowLocationPermissions)))
            is Msg.Input -> when (msg.input) {
                is Input.CheckPermissions -> create(state, setOf(Effects.GetLastGeoLocation(false)))
            }
            is Msg.NearbyGeoLocationChanged -> {
                val location = msg.lce.data
                // Loading shows the nearby spinner. A location becomes a nearby filter around it
                // through applyFilter, which also hides the spinner. No location (an error or
                // empty data) only hides the spinner and keeps the filter.
                when {
                    msg.lce.loading -> create(state.copy(showNearbyLoading = true))
                    location != null -> applyFilter(state, LocationFilter(location = location, nearby = true))
                    else -> create(state.copy(showNearbyLoading = false))
                }
            }
            is Msg.OnSearchToggled ->
                // A shown search result is dropped; otherwise the search opens or closes.
                if (state.filter.recentSearch != null) applyFilter(state, LocationFilter())
                else if (state.searchExpanded) closeSearchUpdate(state)
                else openSearch(state)
            is Msg.OnSearchClosed -> {
                // Example with a search result shown: the effects are BackToRoot plus caching and
                // loading the default filter, and searchExpanded and showRecentSearches end false.
                val closed = closeSearchUpdate(state)
                if (state.filter.recentSearch != null) {
                    val reload = applyFilter(closed.state, LocationFilter())
                    create(reload.state, closed.effects + reload.effects)
                } else closed
            }
            is Msg.OnCollapseSearch -> closeSearchUpdate(state)
            is Msg.LocationSearchOutput -> when (val output = msg.output) {
                is LocationSearch.Output.InitDoneWithRecentSearches ->
                    create(state.copy(showRecentSearches = output.recentSearches.isNotEmpty()))
                is LocationSearch.Output.SelectedSearch -> {
                    // Example: picking a search ends with searchExpanded and showRecentSearches
                    // false, loading true and a filter holding only recentSearch. The effects are
                    // BackToRoot, UpdateCachedLocationFilter and LoadShops for that filter.
                    val closed = closeSearchUpdate(state)
                    val reload = applyFilter(closed.state, LocationFilter(recentSearch = output.search))
                    create(reload.state, closed.effects + reload.effects)
                }
                is LocationSearch.Output.Close -> closeSearchUpdate(state)
            }
            is Msg.BookingMapOutput -> when (val output = msg.output) {
                is BookingMap.Output.OnLocationSelected -> selectShop(state, output.location)
                is BookingMap.Output.LocationFilterReset -> applyFilter(state, LocationFilter())
                is BookingMap.Output.ZoomIn -> create(state)
            }
        }
    }
}
