package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.data.features.shops.Shop

internal fun BookingThankYou.Deps.showDirectionsToShop(shop: Shop) {
    // Only the shop's coordinates are passed, latitude first, then longitude.
    argMapNavigator.showDirections(shop.latitude, shop.longitude)
}
