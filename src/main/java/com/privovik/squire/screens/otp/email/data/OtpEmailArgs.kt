package com.privovik.squire.screens.otp.email.data

import android.os.Parcelable
import com.privovik.resources.Text
import kotlinx.parcelize.Parcelize

/**
 * newUser sends the first code as soon as the screen opens.
 */
@Parcelize
data class OtpEmailArgs(
    val title: Text,
    val email: String,
    val newUser: Boolean
) : Parcelable
