/*
 * Models one day of group-appointment availability as the server returns it: the day, an overall
 * availability figure, and a list of per-appointment barber entries. Each entry holds the barber's
 * times split into morning, afternoon and evening, plus suggested times. Moshi generates adapters
 * for every nested class.
 */
package com.privovik.squire.data.features.times

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class GroupApptAvailabilityDayResponse(
    @Json(name = "day") val day: LocalDate,
    @Json(name = "availabilityPerDay") val availabilityPerDay: Double,
    @Json(name = "barberTimes") val barberTimes: List<GroupAppointmentBarberAvailabilityDayResponse>
) {
    @JsonClass(generateAdapter = true)
    data class GroupAppointmentBarberAvailabilityDayResponse(
        @Json(name = "id") val id: String,
        @Json(name = "barberId") val barberId: String,
        @Json(name = "times") val times: GroupAppointmentBarberAvailabilityTimesResponse,
        @Json(name = "availability") val availability: Double,
        @Json(name = "suggestedTimes") val suggestedTimes: List<GroupAppointmentBarberAvailabilityTimeResponse>
    ) {
        /**
         * toTimeInfo converts the instant to wall-clock time in the given zone and drops the date.
         * For example, 09:00Z with a zone of UTC+2 gives 11:00.
         */
        @JsonClass(generateAdapter = true)
        data class GroupAppointmentBarberAvailabilityTimeResponse(
            @Json(name = "time") val time: ZonedDateTime,
            @Json(name = "available") val available: Boolean,
            @Json(name = "selected") val selected: Boolean
        ) {
            // A selected time always counts as available.
            fun toTimeInfo(zoneId: ZoneId) = TimeInfo.GroupApptTimeInfo(
                time = time.withZoneSameInstant(zoneId).toLocalTime(),
                available = available || selected,
                selected = selected,
            )
        }

        /**
         * Groups a barber's time entries into three parts of the day, each using the same entry
         * type as suggestedTimes.
         */
        @JsonClass(generateAdapter = true)
        data class GroupAppointmentBarberAvailabilityTimesResponse(
            @Json(name = "morning") val morning: List<GroupAppointmentBarberAvailabilityTimeResponse>,
            @Json(name = "afternoon") val afternoon: List<GroupAppointmentBarberAvailabilityTimeResponse>,
            @Json(name = "evening") val evening: List<GroupAppointmentBarberAvailabilityTimeResponse>
        )
    }
}
