/*
 * Models one search hit: an id, optional shopId and formattedResult, a SearchType, and a JSON
 * "source" object whose shape depends on that type. The four source properties all map to the same
 * "source" name, and SearchResponseJsonAdapter fills only the one matching type, leaving the other
 * three null. The nested classes describe the shop, barber and brand source shapes and the short
 * shop entries that barbers and brands list.
 */
package com.privovik.squire.data.features.search

import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
        @Json(name = "id") val id: String,
        @Json(name = "shopId") val shopId: String?,
        @Json(name = "type") val type: SearchType,
        @Json(name = "formattedResult") val formattedResult: String?,
        @Json(name = "source") val sourceAddress: ShopResponse.Address?,
        @Json(name = "source") val sourceShop: SearchShopResponse?,
        @Json(name = "source") val sourceBarber: SearchBarberResponse?,
        @Json(name = "source") val sourceBrand: SearchBrandResponse?
) {
    @JsonClass(generateAdapter = false)
    enum class SearchType {
        @Json(name = "shop")
        SHOP,

        @Json(name = "barber")
        BARBER,

        @Json(name = "address")
        ADDRESS,

        @Json(name = "brand")
        BRAND
    }

    @JsonClass(generateAdapter = true)
    data class SearchShopResponse(
            @Json(name = "objectID") val id: String,
            @Json(name = "name") val name: String,
            @Json(name = "photos") val photos: List<PhotoResponse>?,
            @Json(name = "address") val address: ShopResponse.Address
    )

    /**
     * Unlike the shop and brand shapes, a barber source carries no objectID.
     */
    @JsonClass(generateAdapter = true)
    data class SearchBarberResponse(
            @Json(name = "name") val name: String,
            @Json(name = "photos") val photos: List<PhotoResponse>?,
            @Json(name = "shops") val shops: List<SearchShopInfo>?
    )

    @JsonClass(generateAdapter = true)
    data class SearchBrandResponse(
            @Json(name = "objectID") val id: String,
            @Json(name = "name") val name: String,
            @Json(name = "shops") val shops: List<SearchShopInfo>?
    )

    @JsonClass(generateAdapter = true)
    data class SearchShopInfo(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String
    )
}
