/*
 * Runs the home locations screen as an update loop: each message and the current state give a new
 * state plus a set of effects, which the EffektViewModel base runs with deps and the saved-state
 * handle. Shop loads go through HomeLocations.loadShops or reloadShopsForFilter and come back as
 * ShopsLoaded, which fills the list and reports success or failure to the parent. Nearby filtering
 * moves from a permission request, through the CheckPermissions input and GetLastGeoLocation, to
 * NearbyGeoLocationChanged. The logoPositionHandled flag stops repeat LoadedLogoPosition
 * notifications until something resets it. Results reach the parent only as NotifyParent effects
 * carrying Output values.
 */
package com.privovik.squire.screens.home.locations

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.AnalyticsEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.data.network.error.RetrofitException
import com.privovik.squire.screens.home.locations.HomeLocations.Effects
import com.privovik.squire.screens.home.locations.HomeLocations.Input
import com.privovik.squire.screens.home.locations.HomeLocations.Msg
import com.privovik.squire.screens.home.locations.HomeLocations.Output
import com.privovik.squire.screens.home.locations.HomeLocations.State.PermissionRequestState
import javax.inject.Inject
import timber.log.Timber

/**
 * Each Msg yields the next State plus the Effekts to run. Bootstrap runs only on first creation,
 * and restore re-issues just SubscribeToInputs. The initial shopCount comes from deps.brandInfoProvider
 * before any load.
 */
class HomeLocationsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: HomeLocations.Deps
) : EffektViewModel<HomeLocations.State, Msg, HomeLocations.Deps>(
    // initialization
    create(
        HomeLocations.State(shopCount = deps.brandInfoProvider.getBrandShopsCount()),
        setOf(Effects.Bootstrap, Effects.SubscribeToInputs)
    ),

    // on restore, subscribe to the inputs again
    { state ->
        state.withEffect(Effects.SubscribeToInputs)
    },

    // controller
    { msg, state ->
        when (msg) {
            // marks the screen as bootstrapped
            is Msg.BootstrappingDone -> create(state.copy(bootstrapped = true), emptySet())
            // handles a bootstrapping result and fires a delayed LoadShops Effekt
            // for the filter it delivered
            is Msg.BootstrapResult -> {
                // This sets bootstrapped the same way BootstrappingDone does. It also stores the
                // delivered filter, so a later ShopsLoaded judges isDefault and recentSearch
                // against that filter.
                val bootstrappedState = state.copy(
                    bootstrapped = true,
                    filter = msg.filter
                )
                bootstrappedState.withEffect(Effects.LoadShops(msg.filter, 2000L, false))
            }
            is Msg.LoadShops -> {
                // This is the same path the LoadLocations input uses, so both start from the
                // current state and filter.
                HomeLocations.loadShops(state)
            }
            // read the shops result
            is Msg.ShopsLoaded -> {
                // Each branch below adds its effects to this set, and create attaches them all at
                // the end together with the chosen state.
                val effects = mutableSetOf<Effekt<HomeLocations.Deps, Msg>>()
                // when the logo position is ignored, the parent is told right away that there is none
                val skipLogoPosition = state.ignoreLogoPosition && !state.logoPositionHandled
                val stateWithResult = when (val shopsResult = msg.result) {
                    is Try.Success -> {
                        // Every successful load sends LoadedLocations, even when the shops list is
                        // empty.
                        effects.add(Effects.NotifyParent(Output.LoadedLocations))
                        // skipLogoPosition needs logoPositionHandled to be false, and the copy
                        // below sets it to true, so the null position is sent at most once until a
                        // reset.
                        if (skipLogoPosition) {
                            effects.add(
                                Effects.NotifyParent(
                                    Output.LoadedLogoPosition(
                                        null
                                    )
                                )
                            )
                        }
                        // Success clears processing. The search-retry branch leaves processing as
                        // it was while the reload runs, and the 401 branch returns the state
                        // untouched.
                        state.copy(
                            processing = false,
                            logoPositionHandled = skipLogoPosition || state.logoPositionHandled,
                            shopsResult = Text.PlainText(shopsResult.value.message),
                            list = shopsResult.value.shops.orEmpty(),
                            shopCount = if (state.filter.isDefault() &&
                                shopsResult.value.shops != null
                            ) {
                                // With the default filter, shopCount becomes the loaded size, e.g.
                                // 5 shops give 5. A non-default filter or a null shops list gives
                                // 0, which replaces the count read from brandInfoProvider at
                                // creation.
                                shopsResult.value.shops!!.size
                            } else {
                                0
                            }
                        )
                    }
                    is Try.Failure -> {
                        val error = shopsResult.error
                        Timber.d(error, "Error loading locations")
                        // The order of the branches matters: the 401 check runs before the search
                        // reset, so an auth failure with a search set does not trigger a retry.
                        when {
                            // No effects are added here, so the parent gets no LoadFailed and
                            // processing keeps its value.
                            error is RetrofitException && error.response?.code() == 401 -> {
                                // ignore auth errors so the auth error handling takes care of the situation
                                state
                            }

                            // if the shops fetch failed with a search query set, reset the query in the state
                            // and the repository and try again
                            state.filter.recentSearch != null -> {
                                // Only recentSearch is cleared; the location and nearby settings
                                // carry over into the retried filter.
                                val filterToReset = state.filter.copy(recentSearch = null)
                                val newState = state.copy(filter = filterToReset)
                                // The repository is updated together with the state so the two
                                // agree, and the retry passes 0L. The new filter has no
                                // recentSearch, so a second failure goes to the LoadFailed branch
                                // instead of retrying again.
                                effects.addAll(
                                    setOf(Effects.UpdateLocationFilterInRepo(filterToReset), Effects.LoadShops(newState.filter, 0L, false))
                                )
                                newState
                            }
                            // otherwise let the parent know about the failure
                            else -> {
                                // The parent gets the error only after processing has been cleared
                                // in the returned state.
                                val stateAfterFail = state.copy(processing = false)
                                effects.add(Effects.NotifyParent(Output.LoadFailed(error)))
                                stateAfterFail
                            }
                        }
                    }
                }

                create(stateWithResult, effects)
            }
            is Msg.FirstItemLogoPositionLoaded -> {
                // Both guards drop the position with no effects. With ignoreLogoPosition,
                // ShopsLoaded reports a null position instead. Once the position has been handled,
                // positions from later items are ignored until a reset.
                when {
                    state.ignoreLogoPosition -> {
                        create(state, emptySet())
                    }
                    state.logoPositionHandled -> {
                        create(state, emptySet())
                    }
                    else -> {
                        Timber.d("setLogoPosition '${msg.position}'")
                        // Setting the flag before notifying turns any later
                        // FirstItemLogoPositionLoaded into a no-op until ResetLoadedLogoPosition
                        // arrives.
                        val newState = state.copy(logoPositionHandled = true)
                        newState.withEffect(
                            Effects.NotifyParent(Output.LoadedLogoPosition(msg.position))
                        )
                    }
                }
            }
            is Msg.ResetLoadedLogoPosition -> {
                // Clearing the flag re-arms the one-time notification, so the next first-item
                // position, or the null sent by ShopsLoaded, reaches the parent again. The
                // ResetLoadedLogoPosition input does the same.
                create(state.copy(logoPositionHandled = false), emptySet())
            }
            is Msg.LookUpAppointment -> {
                // The state is left unchanged. Navigation is left to the parent, and the tap is
                // also recorded as an analytics event with its selector.
                create(
                    state,
                    setOf(
                        Effects.NotifyParent(Output.LookUpAppointment),
                        AnalyticsEffects.SendEvent("home.locations.lookup", analyticsProvider = LookupAppointmentSelector)
                    )
                )
            }
            is Msg.SelectShopForBooking -> {
                state.withEffect(Effects.NotifyParent(Output.SelectShopForBooking(msg.shop)))
            }
            is Msg.ShowMoreLocations -> {
                create(
                    state,
                    setOf(
                        Effects.NotifyParent(Output.ShowLocations),
                        AnalyticsEffects.SendEvent("home.locations.show_more", analyticsProvider = ShowMoreLocationsSelector)
                    )
                )
            }
            is Msg.ToggleFilterByNearby -> {
                // Turning nearby on first asks for the last geo location, and the reload waits for
                // NearbyGeoLocationChanged. Turning it off clears the location and reloads at
                // once.
                val upd = if (!state.filter.nearby) {
                    create(state, setOf(Effects.GetLastGeoLocation()))
                } else {
                    HomeLocations.reloadShopsForFilter(state, state.filter.copy(location = null, nearby = false), false)
                }
                // The analytics event is appended to whichever update was chosen, so it is sent in
                // both directions.
                upd.plusEffects(setOf(AnalyticsEffects.SendEvent("home.locations.toggle_nearby", analyticsProvider = NearbyToggledSelector)))
            }
            is Msg.ToggleSearch -> {
                val locationsFilterRequest = state.filter.recentSearch
                // With a search set, the search is cleared and the shops reload directly, passing
                // !logoPositionHandled as the third argument where the nearby paths pass false.
                // With no search, the parent is asked to open search instead.
                val upd = if (locationsFilterRequest != null) {
                    HomeLocations.reloadShopsForFilter(state, state.filter.copy(recentSearch = null), !state.logoPositionHandled)
                } else {
                    state.withEffect(Effects.NotifyParent(Output.SearchLocations))
                }
                // As with the nearby toggle, the event is sent on both branches.
                upd.plusEffects(setOf(AnalyticsEffects.SendEvent("home.locations.toggle_search", analyticsProvider = ToggleSearchSelector)))
            }

            is Msg.NearbyGeoLocationChanged -> {
                with(msg.location) {
                    val location = data
                    when {
                        // loading is checked before data, so a location that arrives during
                        // progress is not applied until a finished update.
                        loading -> create(state.copy(nearByLocationProcessing = true), emptySet())
                        // A finished update with a location turns nearby on with that location and
                        // reloads. The progress flag is cleared on the state passed into the
                        // reload.
                        location != null -> {
                            HomeLocations.reloadShopsForFilter(
                                state.copy(nearByLocationProcessing = false),
                                state.filter.copy(location = location, nearby = true),
                                false
                            )
                        }
                        else -> {
                            // A finished update with no data only clears the progress flag; nearby
                            // stays as it was and the filter is unchanged.
                            create(state.copy(nearByLocationProcessing = false), emptySet())
                        }
                    }
                }
            }
            // ask the parent to show the location permission request unless one is already in progress
            is Msg.RequestPermissionForNearby -> {
                when (state.permissionRequestState) {
                    // Moving to InProgressForNearby makes further requests no-ops until the
                    // CheckPermissions input returns the state to Idle.
                    PermissionRequestState.Idle -> {
                        val newState = state
                            .copy(permissionRequestState = PermissionRequestState.InProgressForNearby)
                        newState.withEffect(Effects.NotifyParent(Output.ShowLocationPermissions))
                    }
                    else -> create(state, emptySet())
                }
            }
            // inputs from the parent
            is Msg.InputReceived -> {
                // LocationsFilteredChanged and SetLocationFilterWithoutReloading replace the
                // filter without starting a load; only LoadLocations starts one.
                when (val input = msg.input) {
                    // check for permission after a permission request for nearby
                    is Input.CheckPermissions -> when (state.permissionRequestState) {
                        // CheckPermissions acts only while a nearby permission request from this
                        // screen is pending; otherwise it changes nothing.
                        PermissionRequestState.Idle -> create(state, emptySet())
                        PermissionRequestState.InProgressForNearby -> {
                            // The state returns to Idle before the location is fetched, so a later
                            // nearby request can ask for permission again.
                            state.copy(permissionRequestState = PermissionRequestState.Idle)
                                .withEffect(Effects.GetLastGeoLocation(false))
                        }
                    }
                    is Input.LocationsFilteredChanged -> create(state.copy(filter = input.filter, list = input.shops), emptySet())
                    is Input.SetLocationFilterWithoutReloading -> create(state.copy(filter = input.filter), emptySet())
                    is Input.ResetLoadedLogoPosition -> create(state.copy(logoPositionHandled = false), emptySet())
                    is Input.LoadLocations ->
                        HomeLocations.loadShops(state)
                }
            }
            is Msg.FixedShopWidthMeasured -> create(state.copy(fixedShopWidth = msg.width), emptySet())
        }
    },
    deps,
    savedStateHandle
)
