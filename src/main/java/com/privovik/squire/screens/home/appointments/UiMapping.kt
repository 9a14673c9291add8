package com.privovik.squire.screens.home.appointments

import com.privovik.squire.data.features.appointments.Appointment

internal fun Appointment.Barber.formatBarberName(): String {
    // If either name part is null or blank, displayName is used. Otherwise "Jane" "doe" gives
    // "Jane D.".
    return if (name.firstName.isNullOrBlank() || name.lastName.isNullOrBlank()) {
        name.displayName
    } else {
        val lastNameInitial = name.lastName?.first().toString().uppercase()
        "${name.firstName} $lastNameInitial."
    }
}
