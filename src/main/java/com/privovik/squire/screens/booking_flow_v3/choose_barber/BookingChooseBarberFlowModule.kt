/*
 * Binds what the barber flow's children and its Deps need into the flow fragment's scope.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber

import com.privovik.squire.screens.booking_flow_v3.choose_barber.data.BookingChooseBarberFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.BookingChooseBarberSelection
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock
import toothpick.config.Module

/** The flow's args, its view model as the children's parent listener, and the grid's inputs. */
internal class BookingChooseBarberFlowModule(fragment: BookingChooseBarberFlowFragment) : Module() {
    init {
        bind(BookingChooseBarberFlowArgs::class.java).toInstance(fragment.chooseBarberFlowArgs)
        // Both parent listeners go through a provider holding the fragment, so the view model is
        // fetched when a listener is requested, not while the module is built.
        bind(BookingChooseBarberSelection.ParentListener::class.java).toProviderInstance(BookingChooseBarberViewModelProvider(fragment, 0))
        bind(BookingChooseBarberUnlock.ParentListener::class.java).toProviderInstance(BookingChooseBarberViewModelProvider(fragment, 1))
        // A single Inputs instance is bound, so every lookup in this scope, including the flow's
        // Deps, gets the same flow.
        bind(BookingChooseBarberSelection.Inputs::class.java).toInstance(BookingChooseBarberSelection.Inputs())
    }
}
