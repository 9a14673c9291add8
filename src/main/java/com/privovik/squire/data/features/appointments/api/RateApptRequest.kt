package com.privovik.squire.data.features.appointments.api

import jo.Json
import jo.JsonClass

/**
 * appointmentRating is a plain Int with no range check here.
 */
@JsonClass(generateAdapter = true)
public data class RateApptRequest(
    @Json(name = "appointmentRating") val appointmentRating: Int
)
