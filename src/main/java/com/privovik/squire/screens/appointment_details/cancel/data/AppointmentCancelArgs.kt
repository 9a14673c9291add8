package com.privovik.squire.screens.appointment_details.cancel.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The appointment to cancel; an order of several appointments is cancelled whole. */
@Parcelize
data class AppointmentCancelArgs(val apptId: String, val hasMultipleAppts: Boolean) : Parcelable {
    val appointmentId: String
        get() = apptId
    val isOrder: Boolean
        get() = hasMultipleAppts
}
