package com.privovik.squire.screens.booking_flow_v3.choose_location.main.data

import com.privovik.squire.data.features.shops.Shop

/** How a shop is named in a list: its brand with the shop's alias, its alias, or its own name. */
sealed class InfoDisplayMode {
    data class BrandNameAndAlias(val brandName: String, val shopAlias: String) : InfoDisplayMode()
    data class ShopAlias(val shopAlias: String) : InfoDisplayMode()
    data class ShopName(val shopName: String) : InfoDisplayMode()
}

fun Shop.toInfoDisplayMode(): InfoDisplayMode {
    val alias = alias
    val brandName = brand?.name
    return when {
        alias.isNullOrBlank() -> InfoDisplayMode.ShopName(name)
        brandName.isNullOrBlank() -> InfoDisplayMode.ShopAlias(alias)
        else -> InfoDisplayMode.BrandNameAndAlias(brandName, alias)
    }
}
