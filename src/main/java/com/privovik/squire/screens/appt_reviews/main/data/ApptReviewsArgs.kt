/*
 * Parcelable wrapper that passes a whole list of ApptReviewInfo entries as one value.
 */
package com.privovik.squire.screens.appt_reviews.main.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApptReviewsArgs(val apptReviewInfo: List<ApptReviewInfo>) : Parcelable
