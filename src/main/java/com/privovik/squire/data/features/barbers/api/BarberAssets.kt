package com.privovik.squire.data.features.barbers.api

import com.squareup.moshi.Json

/**
 * What a barber's own (personal) app is built from.
 */
data class BarberAssets(
    @Json(name = "appName") val appName: String?,
    @Json(name = "iconUrl") val iconUrl: String?,
    @Json(name = "images") val images: List<String?>?,
    @Json(name = "canEditOtherBarbers") val canEditOtherBarbers: Boolean?,
    @Json(name = "manageLocations") val manageLocations: Boolean?,
    @Json(name = "barberSinceYear") val barberSinceYear: Int? = null,
    @Json(name = "backgroundVideoUrl") val backgroundVideoUrl: String? = null,
    @Json(name = "portfolioImageUrls") val portfolioImageUrls: List<String?>? = null,
)
