/*
 * Parcelable pair of optional shop and brand ids that feeds the booking flag context; both default
 * to null.
 */
package com.privovik.squire.data.features.launchdarkly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingLaunchDarklyContextInfo(
    val shopId: String? = null,
    val brandId: String? = null,
) : Parcelable
