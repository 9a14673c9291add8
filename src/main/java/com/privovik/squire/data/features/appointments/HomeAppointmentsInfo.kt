package com.privovik.squire.data.features.appointments

import com.squareup.moshi.Json

/**
 * What the home screen shows for the customer's appointments.
 */
interface HomeAppointmentsInfo {
    val state: State
    val message: String

    enum class State {
        @Json(name = "show") Show,
        @Json(name = "rebook") Rebook,
        @Json(name = "none") None,
    }
}
