/*
 * Toothpick module for the choose-location screen. When the search or map child asks for its
 * parent listener, it gets the fragment's view model. That view model is read when the provider
 * runs, not when the module is built.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch
import toothpick.config.Module

internal class BookingChooseLocationModule(fragment: BookingChooseLocationFragment) : Module() {

    init {
        bind(LocationSearch.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel }
        bind(BookingMap.ParentListener::class.java)
            .toProviderInstance { fragment.viewModel }
    }

}
