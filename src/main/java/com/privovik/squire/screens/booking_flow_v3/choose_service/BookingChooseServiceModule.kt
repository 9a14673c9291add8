/*
 * Toothpick module that binds the given BookingChooseServiceArgs instance, so the scope it is
 * installed into injects that same object.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import toothpick.config.Module

class BookingChooseServiceModule(chooseServiceArgs: BookingChooseServiceArgs) : Module() {
    init {
        bind(BookingChooseServiceArgs::class.java).toInstance(chooseServiceArgs)
    }
}
