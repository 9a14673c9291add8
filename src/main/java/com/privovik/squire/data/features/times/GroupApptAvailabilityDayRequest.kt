/*
 * Request body that Moshi serializes: a list of appointments, each with an id, a barber id, an
 * optional timeslot and service ids.
 */
package com.privovik.squire.data.features.times

import com.privovik.common.time.UtcDateTime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupApptAvailabilityDayRequest(
    @Json(name = "appointments") val appointments: List<AppointmentInfo>
) {
    @JsonClass(generateAdapter = true)
    data class AppointmentInfo(
        @Json(name = "id") val id: String,
        @Json(name = "barberId") val barberId: String,
        @Json(name = "timeslot") val timeslot: UtcDateTime?,
        @Json(name = "serviceIds") val serviceIds: List<String>
    )
}
