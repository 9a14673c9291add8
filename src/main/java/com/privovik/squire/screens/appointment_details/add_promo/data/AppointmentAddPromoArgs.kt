package com.privovik.squire.screens.appointment_details.add_promo.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The booking (its sale order id, or the appointment's) a promo code is added to. */
@Parcelize
data class AppointmentAddPromoArgs(val apptId: String) : Parcelable {
    val appointmentId: String
        get() = apptId
}
