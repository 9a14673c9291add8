/*
 * Supplies the main navigator from Deps for handling a closed search.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import navigation.Navigator

internal object HandleSearchClosedNavigator:
    (BookingChooseLocation.Deps) -> Navigator {
    override fun invoke(deps: BookingChooseLocation.Deps) = deps.navigator
}
