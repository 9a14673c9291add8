/*
 * Request body that names one service by id, serialized under the key "serviceId".
 */
package com.privovik.squire.data.features.appointments.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentServiceRequest(
    @Json(name = "serviceId") val serviceId: String
)
