/*
 * Toothpick module that binds BookingChooseTimeSelectionArgs to the args instance read from the
 * given fragment once, when the module is built.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.data.BookingChooseTimeSelectionArgs
import toothpick.config.Module

class BookingChooseTimeSelectionModule(fragment: BookingChooseTimeSelectionFragment) : Module() {
    init {
        bind(BookingChooseTimeSelectionArgs::class.java)
            .toInstance(fragment.chooseTimeSelectionArgs)
    }
}
