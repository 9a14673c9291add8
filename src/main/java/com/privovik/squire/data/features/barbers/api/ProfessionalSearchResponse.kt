package com.privovik.squire.data.features.barbers.api

import com.squareup.moshi.Json

/**
 * A professional found by name, with the shops where they work.
 */
data class ProfessionalSearchResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "pictureUrl") val pictureUrl: String?,
    @Json(name = "shops") val shops: List<Shop>,
) {
    data class Shop(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "city") val city: String?,
        @Json(name = "country") val country: String?,
    )
}
