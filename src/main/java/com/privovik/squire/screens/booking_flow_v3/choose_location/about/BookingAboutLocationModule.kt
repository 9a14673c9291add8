/*
 * Toothpick bindings for the sheet: the fragment's arguments are bound as an instance, and the
 * map's parent listener is bound as a provider that returns the fragment's view model, so map
 * outputs reach it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import com.privovik.squire.screens.booking_flow_v3.choose_location.about.data.BookingAboutLocationArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import toothpick.config.Module

class BookingAboutLocationModule(fragment: BookingAboutLocationFragment) : Module() {

    init {
        bind(BookingAboutLocationArgs::class.java).toInstance(fragment.aboutLocationArgs)
        bind(BookingMap.ParentListener::class.java).toProviderInstance {
            fragment.aboutLocationViewModel
        }
    }
}
