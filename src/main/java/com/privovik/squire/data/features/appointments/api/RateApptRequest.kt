/*
 * Request body sending a single integer rating for an appointment under appointmentRating.
 */
package com.privovik.squire.data.features.appointments.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RateApptRequest(
    @Json(name = "appointmentRating") val appointmentRating: Int
)
