/*
 * Parcelable bundle of what one appointment review prompt carries: its notification and
 * appointment ids, barber, shop and time, plus an optional rating that defaults to null.
 */
package com.privovik.squire.screens.appt_reviews.main.data

import android.os.Parcelable
import com.privovik.common.time.ShopDateTime
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApptReviewInfo(
    val notificationId: String,
    val apptId: String,
    val barber: Appointment.Barber,
    val shop: Shop,
    val dateTime: ShopDateTime,
    val currentRating: Int? = null,
) : Parcelable
