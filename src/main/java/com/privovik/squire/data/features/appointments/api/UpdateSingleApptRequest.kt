package com.privovik.squire.data.features.appointments.api

import com.privovik.common.time.UtcDateTime
import jo.Json
import jo.JsonClass

/**
 * When sendNotifications is absent from the JSON, the adapter falls back to true.
 */
@JsonClass(generateAdapter = true)
public data class UpdateSingleApptRequest(
    @Json(name = "dateTime") val newDateTime: UtcDateTime,
    @Json(name = "sendNotifications") val sendNotifications: Boolean = true
)
