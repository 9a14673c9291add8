@file:JvmName("DayInfoKt")

package com.privovik.squire.data.features.times

import java.time.LocalDate

// Key of the form "<day>-<appointmentId>"
fun buildAppointmentDayKey(appointmentId: String, day: LocalDate): String =
    "$day-$appointmentId"
