/*
 * Supplies the overlay navigator from Deps for the about-location click, instead of the main one.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import navigation.Navigator

internal object HandleOnAboutLocationClickedOverlayNavigator:
    (BookingChooseLocation.Deps) -> Navigator {
    override fun invoke(deps: BookingChooseLocation.Deps) = deps.overlayNavigator
}
