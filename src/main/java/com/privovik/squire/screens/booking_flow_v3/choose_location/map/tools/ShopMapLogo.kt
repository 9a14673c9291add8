/*
 * Wraps a marker icon with a tag for its source: a network image, a local image, or a placeholder
 * that also records whether the shop has a network logo. Each subclass overrides icon with the
 * descriptor it passes up.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import com.google.android.gms.maps.model.BitmapDescriptor

sealed class ShopMapLogo(open val icon: BitmapDescriptor) {
    class NetworkMapLogo(bitmapDescriptor: BitmapDescriptor) : ShopMapLogo(bitmapDescriptor) {
        override val icon: BitmapDescriptor = bitmapDescriptor
    }
    class LocalMapLogo(bitmapDescriptor: BitmapDescriptor) : ShopMapLogo(bitmapDescriptor) {
        override val icon: BitmapDescriptor = bitmapDescriptor
    }
    class PlaceholderMapLogo(bitmapDescriptor: BitmapDescriptor, val shopHasNetworkLogo: Boolean) : ShopMapLogo(bitmapDescriptor) {
        override val icon: BitmapDescriptor = bitmapDescriptor
    }
}
