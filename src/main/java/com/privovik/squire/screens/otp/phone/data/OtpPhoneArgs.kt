/*
 * Parcelable screen arguments holding a title, a phone number and whether to send the code on
 * init.
 */
package com.privovik.squire.screens.otp.phone.data

import android.os.Parcelable
import com.privovik.resources.Text
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpPhoneArgs(
    val title: Text,
    val phone: String,
    val sendCodeInInit: Boolean
) : Parcelable
