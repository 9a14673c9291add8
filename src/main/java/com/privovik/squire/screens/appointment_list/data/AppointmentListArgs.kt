package com.privovik.squire.screens.appointment_list.data

import android.os.Parcelable
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import kotlinx.parcelize.Parcelize

/**
 * The bookings already known to the caller, shown at once while the list reloads; null when there
 * are none.
 */
@Parcelize
data class AppointmentListArgs(val summary: CustomerBookingSummary?) : Parcelable
