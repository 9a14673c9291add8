package com.privovik.squire.data.features.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ways one kind of notice reaches the customer.
 */
@Parcelize
data class NotificationChannels(
    val push: Boolean,
    val email: Boolean,
    val phone: Boolean,
) : Parcelable
