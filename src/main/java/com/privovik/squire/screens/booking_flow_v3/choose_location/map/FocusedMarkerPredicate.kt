/*
 * Matches a map item against the selected shop in a captured State, returning true when the item's
 * shop id equals state.shop's id; with no selected shop, the item's id is compared with null.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopMapItem

private class FocusedMarkerPredicate(private val state: BookingMap.State) : (ShopMapItem) -> Boolean {
    override fun invoke(shopItem: ShopMapItem): Boolean {
        return shopItem.shop.id == state.shop?.id
    }
}
