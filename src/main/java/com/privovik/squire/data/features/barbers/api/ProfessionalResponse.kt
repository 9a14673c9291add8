/*
 * Holds one professional from a shop listing: the barber data, an optional next free time, and a
 * required list of Instagram images.
 */
package com.privovik.squire.data.features.barbers.api

import com.privovik.squire.data.features.common.InstagramPhotoResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ProfessionalResponse(
    @Json(name = "barber")
    val barberResponse: BarberResponse,
    @Json(name = "nextAvailableTime")
    val nextAvailableTime: ZonedDateTime?,
    @Json(name = "instagramImages")
    val instagramImages: List<InstagramPhotoResponse>
)
