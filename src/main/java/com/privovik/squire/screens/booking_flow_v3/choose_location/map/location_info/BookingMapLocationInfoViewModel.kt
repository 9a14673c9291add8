/*
 * Holds the location-info sheet's state and turns messages into new states and effects. It starts
 * with no location and no user position and immediately subscribes to screen inputs and user
 * location updates. ChangeShop builds the location through BookingAboutLocation.baseLocation using
 * the state's preview flag, ClearShop drops it, and UserLocationChanged stores the position; none
 * of these emit effects. OnChooseConfirmed leaves the state untouched and, when a location is set,
 * emits an output carrying its shop.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.BookingAboutLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.Deps
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.Effects
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.Input
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.Output
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo.State
import javax.inject.Inject
import timber.log.Timber

class BookingMapLocationInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    create(
        State(false, null, null),
        setOf(Effects.SubscribeToInputs, Effects.SubscribeToUserLocationUpdates),
    ),
    {
        /**
         * Starts from a supplied state instead of the blank one and requests the same two
         * subscriptions, so inputs and user location updates keep arriving.
         */
        create(it, setOf(Effects.SubscribeToInputs, Effects.SubscribeToUserLocationUpdates))
    },
    { msg, state ->
        when (msg) {
            is Msg.InputReceived ->
                when (val input = msg.input) {
                    is Input.ChangeShop ->
                        create(
                            state.copy(
                                location = BookingAboutLocation
                                    .baseLocation(input.location, state.isPreview),
                            ),
                            emptySet(),
                        )
                    is Input.ClearShop ->
                        create(
                            state.copy(
                                location = null,
                            ),
                            emptySet(),
                        )
                }
            is Msg.UserLocationChanged ->
                create(state.copy(userLocation = msg.location), emptySet())
            is Msg.OnChooseConfirmed ->
                state.location?.let {
                    create(
                        state,
                        setOf(Effects.SendOutput(Output.OnLocationSelected(it.shop))),
                    )
                } ?: run {
                    // Confirming with no location produces no output. An AssertionException is
                    // logged, the state stays unchanged and no effects are emitted.
                    Timber.e(AssertionException("Failed requirement"))
                    create(state, emptySet())
                }
        }
    },
    deps,
    savedStateHandle,
)
