/*
 * Opens an external maps app with directions to a shop's address.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import android.content.Intent
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.shops.Address
import destinations.IntentDestination

internal fun openMapNavigatorWithDirections(
    deps: BookingChooseLocation.Deps,
    addressGeolocation: LatLon,
    address: Address
) {
    val intent: Intent? = deps.mapsNavigator.getDirectionsIntent(
        latLon = addressGeolocation,
        address = address
    )

    // When no directions intent is available, the call returns without navigating or reporting
    // anything.
    if (intent == null) {
        return
    }

    // The intent is wrapped in an IntentDestination and sent through the main navigator, not the
    // overlay one.
    val destination =
        IntentDestination(
            taskDispatchAdapter = { intent }
        )
    (deps.navigator).navigate(destination, true)
}
