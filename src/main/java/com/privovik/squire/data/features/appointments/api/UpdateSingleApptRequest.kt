/*
 * Request body that moves one appointment to a new UTC time, sent under dateTime;
 * sendNotifications is true unless set otherwise.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateSingleApptRequest(
    @Json(name = "dateTime") val newDateTime: UtcDateTime,
    @Json(name = "sendNotifications") val sendNotifications: Boolean = true
)
