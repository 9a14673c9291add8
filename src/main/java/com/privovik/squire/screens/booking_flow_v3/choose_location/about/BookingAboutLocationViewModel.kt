/*
 * Holds the sheet's state and runs BookingAboutLocation.update for each message. It also acts as
 * the map's parent listener and turns each map output into a BookingMapOutput message. The start
 * state is built from the shop in the injected args and has no effects. The second function passed
 * to the base class clears onHiddenEvent, so the state it returns carries no pending hide event.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.asUpdate
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import javax.inject.Inject

/**
 * [EffektViewModel] of [BookingAboutLocationFragment], also receiving the outputs of the nested booking map.
 */
class BookingAboutLocationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingAboutLocation.Deps,
) : EffektViewModel<BookingAboutLocation.State, BookingAboutLocation.Msg, BookingAboutLocation.Deps>(
    BookingAboutLocation.State(
        false,
        BookingAboutLocation.baseLocation(deps.args.shop, false),
    ).asUpdate(emptyList()),
    { it.copy(onHiddenEvent = null).asUpdate(emptyList()) },
    BookingAboutLocation::update,
    deps,
    savedStateHandle,
),
    BookingMap.ParentListener {

    override fun onBookingMapOutput(output: BookingMap.Output) {
        dispatch(BookingAboutLocation.Msg.BookingMapOutput(output))
    }
}
