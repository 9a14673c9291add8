/*
 * Toothpick module that binds, for one BookingMapFragment, the fragment's args as BookingMapArgs
 * and one new Inputs and one new Outputs instance of BookingMapLocationInfo; because toInstance
 * binds a single object, every injection through this module shares that same Inputs and Outputs
 * pair.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo
import toothpick.config.Module

class BookingMapModule(fragment: BookingMapFragment) : Module() {

    init {
        bind(BookingMapArgs::class.java).toInstance(fragment.args)
        bind(BookingMapLocationInfo.Inputs::class.java).toInstance(BookingMapLocationInfo.Inputs())
        bind(BookingMapLocationInfo.Outputs::class.java).toInstance(BookingMapLocationInfo.Outputs())
    }

}
