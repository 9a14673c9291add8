/*
 * Days of availability read from JSON. Time.toTimeInfo turns each slot into a TimeInfo in the zone
 * the caller gives.
 */
package com.privovik.squire.data.features.times

import com.squareup.moshi.Json
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * One day of a barber's or a shop's times, split by part of the day.
 */
data class AvailabilityDayResponse(
    @Json(name = "day") val day: LocalDate,
    @Json(name = "times") val times: Times,
    @Json(name = "availabilityPerDay") val availabilityPerDay: List<Time>,
    @Json(name = "availability") val availability: Double
) {
    /**
     * The same day's slots, grouped into three parts of the day.
     */
    data class Times(
        @Json(name = "morning") val morning: List<Time>,
        @Json(name = "afternoon") val afternoon: List<Time>,
        @Json(name = "evening") val evening: List<Time>
    )

    data class Time(
        @Json(name = "time") val time: ZonedDateTime,
        @Json(name = "available") val available: Boolean
    ) {
        /**
         * Moves the instant into zoneId and then drops the zone. For example, 14:00Z with
         * America/New_York in summer gives a local time of 10:00.
         */
        fun toTimeInfo(zoneId: ZoneId): TimeInfo =
            TimeInfo.SingleApptTimeInfo(time.withZoneSameInstant(zoneId).toLocalDateTime(), available)
    }
}
