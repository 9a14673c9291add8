/*
 * Update step of the location sheet: each message turns the current state into a new state plus a
 * list of effects. Confirming with the button exits through the router and notifies the parent
 * with the shop. A selection on the map instead sets a one-shot hide event, which the fragment
 * turns into dismiss, and notifies the parent.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.asUpdate
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import timber.log.Timber


internal fun BookingAboutLocation.update(
    message: BookingAboutLocation.Msg,
    state: BookingAboutLocation.State,
) = when (message) {

    is BookingAboutLocation.Msg.OnChooseConfirmed -> state.handleOnChooseLocationConfirmed()

    is BookingAboutLocation.Msg.BookingMapOutput -> handleBookingMapOutput(message, state)
}

/**
 * Filter resets and zoom-ins from the map need nothing here, so they leave the state unchanged and
 * produce no effects.
 */
private fun handleBookingMapOutput(
    message: BookingAboutLocation.Msg.BookingMapOutput,
    state: BookingAboutLocation.State,
) = when (val output = message.output) {

    is BookingMap.Output.LocationFilterReset -> state.asUpdate(emptyList())

    is BookingMap.Output.ZoomIn -> state.asUpdate(emptyList())

    is BookingMap.Output.OnLocationSelected -> {
        // The hide event also acts as a guard: only a selection made while no hide event is
        // pending notifies the parent, passing the selected location and 300L.
        if (state.onHiddenEvent == null) {
            state.copy(onHiddenEvent = Event(ParcelableUnit))
                .withEffect(
                    BookingAboutLocation.Effects.NotifyParent(
                        BookingAboutLocation.Output.OnLocationSelected(output.location),
                        300L,
                    ),
                )
        } else {
            // A repeated selection is only reported, the state stays as it is
            val exception = AssertionException("Failed requirement")
            // Timber.wtf logs the exception and does not throw it.
            Timber.wtf(exception)
            state.asUpdate(emptyList())
        }
    }
}

/**
 * Requires shopInfo to be non-null; otherwise the !! throws.
 */
private fun BookingAboutLocation.State.handleOnChooseLocationConfirmed() = asUpdate(
    listOf<Effekt<BookingAboutLocation.Deps, BookingAboutLocation.Msg>>(
        NavigationEffects.Exit { deps: BookingAboutLocation.Deps -> deps.router },
        BookingAboutLocation.Effects.NotifyParent(
            BookingAboutLocation.Output.OnLocationSelected(shopInfo!!.shop),
        ),
    ),
)
