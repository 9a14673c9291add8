/*
 * Parcelable holder of barber and shop ids plus an optional customer reference id.
 */
package com.privovik.squire.utils.deeplink

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalAppDeepLink(
    val barberId: String,
    val shopId: String,
    val customerReferenceId: String?,
) : Parcelable
