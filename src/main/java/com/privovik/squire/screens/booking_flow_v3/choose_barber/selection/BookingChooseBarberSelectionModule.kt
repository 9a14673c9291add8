/*
 * Toothpick module that binds the fragment's selection arguments into its scope, so dependencies
 * created there can be injected with them.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.data.BookingChooseBarberSelectionArgs
import toothpick.config.Module

internal class BookingChooseBarberSelectionModule(
    fragment: BookingChooseBarberSelectionFragment,
) : Module() {
    init {
        bind(BookingChooseBarberSelectionArgs::class.java).toInstance(fragment.chooseBarberSelectionArg)
    }
}
