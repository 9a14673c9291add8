/*
 * Wraps one nullable ZonedDateTime, which is read from and written to the JSON key "time".
 */
package com.privovik.squire.data.features.times

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class NextBarberAvailableTimeResponse(
    @Json(name = "time") val dateTime: ZonedDateTime?,
)
