package com.privovik.squire.screens.home.appointments

import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.shops.Shop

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

/**
 * The brand's own app names its shops by their alias; any other app by the shop's name.
 */
internal fun Shop.displayName(isFlagship: Boolean): String =
    if (isFlagship) alias?.takeIf { it.isNotBlank() } ?: name else name

/**
 * A group booking's row is named like the shop it was booked at.
 */
internal fun Shop.groupDisplayName(isFlagship: Boolean): String = displayName(isFlagship)
