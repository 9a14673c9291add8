/*
 * Ties the choose-location screen to BookingChooseLocation.Logic. Both init and restore build the
 * initial state from the same deps, and every message goes through Logic.update. Outputs from the
 * search and map children come in through listener callbacks and are wrapped as messages into that
 * same update loop.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch
import javax.inject.Inject

/**
 * Implementing both ParentListener interfaces makes this view model the receiver of the child
 * components' outputs.
 */
class BookingChooseLocationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingChooseLocation.Deps,
) : EffektViewModel<BookingChooseLocation.State, BookingChooseLocation.Msg, BookingChooseLocation.Deps>(
    init = BookingChooseLocation.Logic.initial(
        args = deps.flowArgs,
        shopsRepository = deps.shopsRepository,
        configProvider = deps.configProvider,
    ),
    restore = {
        BookingChooseLocation.Logic.initial(
            deps.flowArgs,
            deps.shopsRepository,
            deps.configProvider
        )
    },
    update = BookingChooseLocation.Logic::update,
    dependencies = deps,
    savedStateHandle = savedStateHandle
),
    LocationSearch.ParentListener,
    BookingMap.ParentListener {

    override fun onLocationSearchOutput(output: LocationSearch.Output) {
        // Wrapping the output as a Msg lets Logic.update handle search events like any other
        // message.
        dispatch(BookingChooseLocation.Msg.LocationSearchOutput(output))
    }

    // super.startRuntime runs first, then OnViewCreated is dispatched, so that message is sent
    // once the runtime has started.
    override fun startRuntime() {
        super.startRuntime()
        dispatch(BookingChooseLocation.Msg.OnViewCreated)
    }

    override fun onBookingMapOutput(output: BookingMap.Output) {
        // Map outputs take the same path as search outputs, as their own Msg variant.
        dispatch(BookingChooseLocation.Msg.BookingMapOutput(output))
    }


}
