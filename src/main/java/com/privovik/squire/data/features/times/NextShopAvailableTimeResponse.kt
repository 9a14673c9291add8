/*
 * Pairs a nullable ZonedDateTime, under the JSON key "time", with a nullable barberId string.
 */
package com.privovik.squire.data.features.times

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class NextShopAvailableTimeResponse(
    @Json(name = "time") val dateTime: ZonedDateTime?,
    @Json(name = "barberId") val barberId: String?
)
