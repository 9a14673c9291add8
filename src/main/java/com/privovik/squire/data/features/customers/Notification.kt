package com.privovik.squire.data.features.customers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A notice the backend keeps for the customer until it is dismissed.
 */
sealed class Notification : Parcelable {
    /**
     * A finished appointment waits for the customer's review; reviewId is the notice's id.
     */
    @Parcelize
    data class AppointmentReviews(val reviewId: String, val appointmentId: String) : Notification()
}
