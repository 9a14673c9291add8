/*
 * Wraps a shop and its coordinates as a cluster item with no title, snippet or z-index.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import com.privovik.squire.data.features.shops.Shop
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * As a data class, equality covers position, shop and isFocused, so a focus change gives an
 * unequal item.
 */
data class ShopMapItem(val posLatLng: LatLng, val shop: Shop, val isFocused: Boolean) : ClusterItem {
    override fun getPosition() = posLatLng
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
