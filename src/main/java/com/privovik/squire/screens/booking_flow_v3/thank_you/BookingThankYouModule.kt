/*
 * Binds the screen's BookingThankYouArgs as a ready instance, so Toothpick can inject it into
 * Deps.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import toothpick.config.Module

class BookingThankYouModule(thankYouArgs: BookingThankYouArgs) : Module() {
    init {
        bind(BookingThankYouArgs::class.java).toInstance(thankYouArgs)
    }
}
