package com.privovik.squire.screens.appointment_details.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Details are opened by the booking's sale order when it has one, else by the appointment. */
sealed class AppointmentDetailsArgs : Parcelable {
    @Parcelize
    data class AppointmentId(val apptId: String) : AppointmentDetailsArgs()

    @Parcelize
    data class SaleOrderId(val saleOrderId: String) : AppointmentDetailsArgs()
}
