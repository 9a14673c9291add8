/*
 * Builds an ApptReviewInfo from a booked appointment and a notification id, leaving currentRating
 * at its null default.
 */
@file:JvmName("ApptReviewsArgsKt")

package com.privovik.squire.screens.appt_reviews.main.data

import com.privovik.squire.data.features.appointments.Appointment

fun createFromBooked(booked: Appointment.Booked, notificationId: String): ApptReviewInfo =
    ApptReviewInfo(
        notificationId = notificationId,
        apptId = booked.id,
        barber = booked.barber!!,
        shop = booked.shop,
        dateTime = booked.dateTime,
    )
