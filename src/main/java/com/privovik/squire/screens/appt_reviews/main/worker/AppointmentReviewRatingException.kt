package com.privovik.squire.screens.appt_reviews.main.worker

/**
 * Carries the appointment, notification and attempt in the message, keeping the underlying failure
 * as cause.
 */
internal class AppointmentReviewRatingException(
    override val message: String,
    override val cause: Throwable
): Exception()
