package com.privovik.squire.data.features.customers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.ZonedDateTime

/**
 * A customer whose account was disabled at disabledAt (null when the server did not say when).
 */
@Parcelize
data class DisabledCustomer(
    val customer: Customer,
    val disabledAt: ZonedDateTime?,
) : Parcelable
