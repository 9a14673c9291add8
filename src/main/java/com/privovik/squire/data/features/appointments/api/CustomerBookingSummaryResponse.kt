/*
 * Moshi model of the booking-summary response: the home state and message, the profile's
 * completeness, and appointments bucketed by day. toCustomerBookingSummary flattens each bucket
 * list and regroups it by sale order.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.HomeAppointmentsInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * A customer's appointments by day: the last booked day, the coming days and the past days.
 */
@JsonClass(generateAdapter = true)
data class CustomerBookingSummaryResponse(
    @Json(name = "state") val state: HomeAppointmentsInfo.State,
    @Json(name = "message") val message: String,
    @Json(name = "profileState") val profileState: ProfileStateResponse,
    @Json(name = "lastBooked") val lastBooked: BookingDayEntriesResponse?,
    @Json(name = "upcomingAppointments") val upcomingBookings: List<BookingDayEntriesResponse>,
    @Json(name = "pastAppointments") val pastBookings: List<BookingDayEntriesResponse>,
) {
    /**
     * One day and its appointments. The mapper flattens entries across days, so day itself is not
     * carried into the domain model.
     */
    @JsonClass(generateAdapter = true)
    data class BookingDayEntriesResponse(
        @Json(name = "day") val day: LocalDate,
        @Json(name = "entries") val entries: List<AppointmentResponse>,
    )
}
