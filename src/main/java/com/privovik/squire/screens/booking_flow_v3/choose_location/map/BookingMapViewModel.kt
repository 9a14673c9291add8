/*
 * Drives the booking map screen as a reducer: each BookingMap.Msg and the current BookingMap.State
 * yield a new state plus a set of effects, which the EffektViewModel base runs. The appearance
 * state moves through a fixed cycle, from Minimized to ExpandingRequested, Expanding and Expanded,
 * or from Minimized to PreloadingSnapshotsRequested, PreloadingSnapshots and back to Minimized.
 * Moves past a Requested state wait for an ExpandMapInNewParent input carrying this instance's id.
 * A separate "search this area" state goes Hidden, then Visible.Idle, then Processing, then back
 * to Hidden when shop results arrive. After every message an extra effect keeps the location info
 * child screen's shop in step with the expanded map.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.event.Event
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.fold
import com.privovik.common.utils.AssertionException
import com.privovik.features.permissions.PermissionState
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.common.LatLonBounds
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo
import com.privovik.squire.screens.permissions.FlagshipPermission
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

/**
 * Restoring from saved state keeps the saved state as it is but reissues the same three
 * subscription effects that initialUpd starts, so a recreated view model listens again for shops,
 * inputs and location info outputs.
 */
class BookingMapViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingMap.Deps,
) : EffektViewModel<BookingMap.State, BookingMap.Msg, BookingMap.Deps>(
    init = initialUpd(deps),
    restore = {
        create(
            it,
            setOf(
                BookingMap.Effects.SubscribeToShopsUpdate,
                BookingMap.Effects.SubscribeToInputs,
                BookingMap.Effects.SubscribeToLocationInfoOutputs
            )
        )
    },
    update = { msg, state ->
        var upd: Upd<BookingMap.State, BookingMap.Msg, BookingMap.Deps>
        var mapChangedSubscriptionsEffects: Set<Effekt<BookingMap.Deps, BookingMap.Msg>> = emptySet()
        with(state) {
            // The branch result is kept in upd rather than returned, because the sync step after
            // the when must compare the old state (the with receiver) against upd.state.
            upd = when (msg) {
                is BookingMap.Msg.HandleInput -> when (val input = msg.input) {
                    is BookingMap.Input.CheckPermissions -> when (permissionRequestState) {
                        // No permission request is pending, so a permission check changes nothing.
                        BookingMap.State.PermissionRequestState.Idle -> create(state, emptySet())
                        BookingMap.State.PermissionRequestState.InProgress -> {
                            // A request started by RequestPermissionForFocusOnUser is finished
                            // here: the state returns to Idle and the last location is fetched
                            // with GetLastGeoLocation(false).
                            withEffect(copy(permissionRequestState = BookingMap.State.PermissionRequestState.Idle), BookingMap.Effects.GetLastGeoLocation(false))
                        }
                    }

                    is BookingMap.Input.ExpandMapInNewParent -> {
                        // The id is a random UUID made per instance in initialUpd, so an expand
                        // input aimed at another map instance falls through to the no-op at the
                        // end.
                        if (id == input.parentId) {
                            // Only a pending ExpandingRequested or PreloadingSnapshotsRequested
                            // may accept the new container; any other state is logged as an
                            // assertion failure and left unchanged.
                            if (appearanceState !is BookingMap.State.AppearanceState.ExpandingRequested &&
                                appearanceState !is BookingMap.State.AppearanceState.PreloadingSnapshotsRequested
                            ) {
                                // Logs the failed requirement without throwing, so the screen
                                // keeps running with its old state.
                                Timber.e(AssertionException("Failed requirement"))
                                create(state, emptySet())
                            } else {
                                // The same container is used by both the expanding path and the
                                // preloading path below.
                                val container = input.container
                                if (appearanceState is BookingMap.State.AppearanceState.ExpandingRequested) {
                                    // A JustOneShop map opens with its shop already selected,
                                    // while an AllShops map opens with no selection.
                                    val currentlySelectedShop = when (args) {
                                        is BookingMapArgs.AllShops -> null
                                        is BookingMapArgs.JustOneShop -> args.shop
                                    }

                                    // HiddenAlways keeps the search button off for a single-shop
                                    // map for good, because the position-change branch ignores
                                    // that state. Hidden lets the first map move show it.
                                    val searchAreaShownMode = when (args) {
                                        is BookingMapArgs.AllShops -> BookingMap.SearchThisAreaState.Hidden
                                        is BookingMapArgs.JustOneShop -> BookingMap.SearchThisAreaState.HiddenAlways
                                    }
                                    // The source stored by ExpandingRequested at click time is
                                    // carried into Expanding and later into Expanded.
                                    create(
                                        copy(
                                            appearanceState = BookingMap.State.AppearanceState.Expanding(
                                                source = (appearanceState as BookingMap.State.AppearanceState.ExpandingRequested).source,
                                                container = Event(container),
                                            ),
                                            shop = currentlySelectedShop,
                                            searchThisAreaState = searchAreaShownMode,
                                        ),
                                        emptySet()
                                    )
                                } else {
                                    // The preloading path gets the container but skips the shop
                                    // and search settings, because it only leads back to Minimized
                                    // after OnSnapshotsPreloaded.
                                    create(
                                        copy(
                                            appearanceState = BookingMap.State.AppearanceState.PreloadingSnapshots(Event(container))
                                        ),
                                        emptySet()
                                    )
                                }
                            }
                        } else {
                            create(state, emptySet())
                        }
                    }
                }

                is BookingMap.Msg.OnMapClicked -> when (appearanceState) {
                    is BookingMap.State.AppearanceState.Minimized -> withEffect(
                        copy(
                            appearanceState = BookingMap.State.AppearanceState.ExpandingRequested(msg.source),
                        ),
                        BookingMap.Effects.NotifyGlobalParent(BookingMap.GlobalOutput.ChangeFragmentContainerToExpandMap(id))
                    )

                    is BookingMap.State.AppearanceState.Expanded -> create(
                        copy(
                            shop = null,
                        ),
                        emptySet()
                    )

                    else -> create(state, emptySet())
                }

                is BookingMap.Msg.OnMapMoveFinished -> when (appearanceState) {
                    is BookingMap.State.AppearanceState.Minimized -> withEffect(
                        copy(
                            appearanceState = BookingMap.State.AppearanceState.PreloadingSnapshotsRequested,
                        ),
                        BookingMap.Effects.NotifyGlobalParent(BookingMap.GlobalOutput.ChangeFragmentContainerToExpandMap(id))
                    )

                    else -> create(state, emptySet())
                }

                is BookingMap.Msg.OnSnapshotsPreloaded -> when (appearanceState) {
                    is BookingMap.State.AppearanceState.PreloadingSnapshots -> create(
                        copy(
                            appearanceState = BookingMap.State.AppearanceState.Minimized,
                        ),
                        emptySet()
                    )

                    else -> create(state, emptySet())
                }

                is BookingMap.Msg.OnMapExpanded -> {
                    // Expanding is the only state that may become Expanded, because the source it
                    // carries is what Expanded needs.
                    if (appearanceState !is BookingMap.State.AppearanceState.Expanding) {
                        // Logs the unexpected state and leaves everything as it is.
                        Timber.e(AssertionException("OnMapExpanded but appearanceState is $appearanceState"))
                        create(state, emptySet())
                    } else {
                        create(
                            copy(
                                appearanceState = BookingMap.State.AppearanceState.Expanded(
                                    (appearanceState as BookingMap.State.AppearanceState.Expanding).source
                                ),
                            ),
                            emptySet()
                        )
                    }
                }

                is BookingMap.Msg.OnMapMinimized -> {
                    // Only Minimizing may settle into Minimized; a stray OnMapMinimized is logged
                    // and ignored.
                    if (appearanceState !is BookingMap.State.AppearanceState.Minimizing) {
                        Timber.e(AssertionException("Failed requirement"))
                        create(state, emptySet())
                    } else {
                        create(
                            copy(
                                appearanceState = BookingMap.State.AppearanceState.Minimized,
                            ),
                            emptySet()
                        )
                    }
                }

                is BookingMap.Msg.OnBackClicked -> BookingMap.onBack(this)

                is BookingMap.Msg.OnMapPositionChanged -> when (searchThisAreaState) {
                    is BookingMap.SearchThisAreaState.HiddenAlways -> {
                        // A single-shop map never shows the search button, whatever the camera
                        // does.
                        create(state, emptySet())
                    }

                    is BookingMap.SearchThisAreaState.Hidden -> {
                        // The first map move shows the button and stores where the camera now
                        // points.
                        create(copy(searchThisAreaState = BookingMap.SearchThisAreaState.Visible.Idle(location = msg.location)), emptySet())
                    }

                    is BookingMap.SearchThisAreaState.Visible -> when (searchThisAreaState) {
                        is BookingMap.SearchThisAreaState.Visible.Idle -> {
                            // While idle, each move replaces the stored location, so a later click
                            // searches the most recent camera position.
                            create(copy(searchThisAreaState = BookingMap.SearchThisAreaState.Visible.Idle(msg.location)), emptySet())
                        }

                        is BookingMap.SearchThisAreaState.Visible.Processing -> {
                            // While a search is running, moves are ignored, so the Processing
                            // location and bounds still match the LoadShops request in flight.
                            create(state, emptySet())
                        }
                    }
                }

                is BookingMap.Msg.FocusOnShop -> create(copy(shop = msg.shop), emptySet())

                is BookingMap.Msg.OnShopsChanged -> if (!msg.shops.loading) {
                    // Loading snapshots are skipped by the outer check; finished results with null
                    // data count as an empty list.
                    val shops = msg.shops.data ?: emptyList()
                    // The selection survives only when a shop with the same id is in the new list,
                    // and then it points at that new object.
                    val newState = copy(
                        shops = shops,
                        shop = shops.find { it.id == shop?.id },
                    )
                    // The local val shadows the state property so the Processing branch can read
                    // its bounds.
                    when (val searchThisAreaState = newState.searchThisAreaState) {
                        is BookingMap.SearchThisAreaState.Hidden -> create(newState, emptySet())
                        is BookingMap.SearchThisAreaState.HiddenAlways -> create(newState, emptySet())
                        is BookingMap.SearchThisAreaState.Visible.Idle -> create(newState.copy(searchThisAreaState = BookingMap.SearchThisAreaState.Hidden), emptySet())
                        is BookingMap.SearchThisAreaState.Visible.Processing -> {
                            // Results for a running search hide the button. The selection is kept
                            // only if the matching shop also lies inside the searched bounds. For
                            // example, bounds with latitude 10 to 20 drop a selected shop at
                            // latitude 25.
                            create(newState.copy(
                                searchThisAreaState = if (searchThisAreaState.bounds.containsLocation(newState.shops.find { it.id == shop?.id }?.location)) {
                                    BookingMap.SearchThisAreaState.Hidden
                                } else {
                                    BookingMap.SearchThisAreaState.Hidden
                                },
                                shop = newState.shops.find { it.id == shop?.id }?.takeIf {
                                    searchThisAreaState.bounds.containsLocation(it.location)
                                },
                            ), emptySet())
                        }
                    }
                } else {
                    create(state, emptySet())
                }

                is BookingMap.Msg.OnSearchThisAreaClicked -> {
                    // The click is valid only in Visible.Idle; Hidden, HiddenAlways and Processing
                    // are each logged and ignored by the two checks below.
                    val searchArea = searchThisAreaState
                    if (searchArea !is BookingMap.SearchThisAreaState.Visible) {
                        Timber.e(AssertionException("Failed requirement"))
                        create(state, emptySet())
                    } else if (searchArea !is BookingMap.SearchThisAreaState.Visible.Idle) {
                        Timber.e(AssertionException("Failed requirement"))
                        create(state, emptySet())
                    } else {
                        // Processing keeps the stored camera location and the bounds from the
                        // message. The bounds later filter the selection in OnShopsChanged, and
                        // the shop is cleared now.
                        create(
                            state.copy(
                                searchThisAreaState = BookingMap.SearchThisAreaState.Visible.Processing(
                                    searchArea.location, msg.bounds
                                ),
                                shop = null,
                            ),
                            setOf(
                                BookingMap.Effects.LoadShops(
                                    LocationFilter(
                                        location = searchArea.location,
                                    )
                                ),
                                BookingMap.Effects.NotifyParent(BookingMap.Output.LocationFilterReset),
                            ),
                        )
                    }
                }

                is BookingMap.Msg.OnFocusOnUserLocationClicked -> {
                    // GetLastGeoLocation is called here with its default argument, unlike the
                    // false passed after a permission check.
                    withEffect(state, BookingMap.Effects.GetLastGeoLocation())
                }

                is BookingMap.Msg.UserGeoLocationChanged -> {
                    // The first handler of fold leaves state alone. The second takes a location,
                    // marks the permission as granted, clears any pending request and tells the
                    // parent to zoom to it. The third clears the pending request and marks the
                    // permission as not granted.
                    msg.location.fold(
                        {
                            create(state, emptySet())
                        },
                        {
                            withEffect(
                                state.copy(
                                    permissionRequestState = BookingMap.State.PermissionRequestState.Idle,
                                    hasGrantedLocationPermission = true
                                ),
                                BookingMap.Effects.NotifyParent(BookingMap.Output.ZoomIn(it))
                            )
                        },
                        {
                            create(
                                state.copy(
                                    permissionRequestState = BookingMap.State.PermissionRequestState.Idle,
                                    hasGrantedLocationPermission = false
                                ),
                                emptySet()
                            )
                        }
                    )
                }

                is BookingMap.Msg.HandleLocationInfoOutput -> {
                    // Selections from the location info screen count only while the map is fully
                    // expanded; in every other appearance they are dropped.
                    if (appearanceState is BookingMap.State.AppearanceState.Expanded) {
                        when (val output = msg.output) {
                            is BookingMapLocationInfo.Output.OnLocationSelected -> when (args) {
                                is BookingMapArgs.AllShops -> BookingMap.onBack(this).plusEffects(
                                    setOf(
                                        BookingMap.Effects.NotifyParent(
                                            BookingMap.Output.OnLocationSelected(output.location),
                                            400L,
                                        )
                                    )
                                )

                                else -> {
                                    // Any other args, JustOneShop here, switch the map to
                                    // SlidingDown and notify the parent at once with 0L.
                                    create(
                                        copy(appearanceState = BookingMap.State.AppearanceState.SlidingDown),
                                        setOf(
                                            BookingMap.Effects.NotifyParent(
                                                BookingMap.Output.OnLocationSelected(output.location),
                                                0L
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        create(state, emptySet())
                    }
                }

                is BookingMap.Msg.RequestPermissionForFocusOnUser -> when (permissionRequestState) {
                    // Moving to InProgress blocks a second permission prompt until a
                    // CheckPermissions input returns the state to Idle.
                    BookingMap.State.PermissionRequestState.Idle -> withEffect(copy(permissionRequestState = BookingMap.State.PermissionRequestState.InProgress), BookingMap.Effects.NotifyGlobalParent(BookingMap.GlobalOutput.ShowLocationPermissions))
                    else -> create(state, emptySet())
                }
            }
            // Keep the location info child screen in sync with the selected shop while the map is expanded
            val newState = upd.state
            // On entering Expanded, or on a shop change while Expanded, the new shop is sent to
            // the child screen. For example, OnMapExpanded after Expanding with shop X sends
            // ChangeShopInLocationInfoChildScreen(X).
            if (newState.appearanceState is BookingMap.State.AppearanceState.Expanded) {
                // Here shop and appearanceState are read from the old state through the with
                // receiver, while newState holds the result.
                if (shop != newState.shop || appearanceState !is BookingMap.State.AppearanceState.Expanded) {
                    mapChangedSubscriptionsEffects = setOf(BookingMap.Effects.ChangeShopInLocationInfoChildScreen(newState.shop))
                }
            } else {
                // Leaving Expanded for any other state sends null once, so the child screen drops
                // its shop. Updates between two non-expanded states send nothing.
                if (appearanceState is BookingMap.State.AppearanceState.Expanded && newState.appearanceState !is BookingMap.State.AppearanceState.Expanded) {
                    mapChangedSubscriptionsEffects = setOf(BookingMap.Effects.ChangeShopInLocationInfoChildScreen(null))
                }
            }
        }

        upd
            .plusEffects(mapChangedSubscriptionsEffects)
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
) {
    // Builds the starting state and effects for a fresh view model. A restored one goes through
    // restore instead.
    companion object {
        /**
         * The permission flag is read once from permissionsManager when the view model is created.
         * After that only UserGeoLocationChanged changes it.
         */
        private fun initialUpd(deps: BookingMap.Deps) = with(deps) {
            val args = args
            create(
                BookingMap.State(
                    id = UUID.randomUUID().toString(),
                    args = args,
                    appearanceState = BookingMap.State.AppearanceState.Minimized,
                    hasGrantedLocationPermission = permissionsManager.getPermissionState(FlagshipPermission.LOCATION) == PermissionState.GRANTED,
                    searchThisAreaState = when (args) {
                        is BookingMapArgs.AllShops -> BookingMap.SearchThisAreaState.Hidden
                        is BookingMapArgs.JustOneShop -> BookingMap.SearchThisAreaState.HiddenAlways
                    },
                ),
                setOf(
                    BookingMap.Effects.SubscribeToShopsUpdate,
                    BookingMap.Effects.SubscribeToInputs,
                    BookingMap.Effects.SubscribeToLocationInfoOutputs
                )
            )
        }
    }
}

// Bounds whose west edge lies east of their east edge wrap around the antimeridian
private fun LatLonBounds.containsLocation(location: LatLon?): Boolean {
    // A null location, such as a selected shop that is missing from the list, never counts as
    // inside.
    if (location == null) return false
    // Latitude must lie between the south and north edges, with both edges counted as inside.
    if (!(southwest.lat <= location.lat && location.lat <= northeast.lat)) return false
    val west = southwest.lon
    val east = northeast.lon
    // Plain bounds need west <= lon <= east. In wrapped bounds with west 170 and east -170, lon
    // 175 passes the first test (170 <= 175). Lon 0 fails both tests (170 <= 0 and 0 <= -170), so
    // it is outside.
    return if (west <= east) {
        west <= location.lon && location.lon <= east
    } else {
        west <= location.lon || location.lon <= east
    }
}
