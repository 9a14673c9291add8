package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.data.features.shops.Shop

internal fun BookingThankYou.Deps.showDirectionsToShop(shop: Shop) {
    // The shop's coordinates, latitude first, then longitude, with its address; a shop without a location opens nothing.
    shop.location?.let { argMapNavigator.openDirections(it.lat, it.lon, shop.address.formatted()) }
}
