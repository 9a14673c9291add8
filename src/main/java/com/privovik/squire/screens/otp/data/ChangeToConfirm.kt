package com.privovik.squire.screens.otp.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact change that waits for a one-time code.
 */
sealed class ChangeToConfirm : Parcelable {
    @Parcelize
    data class Phone(val phone: String) : ChangeToConfirm()

    @Parcelize
    data class Email(val email: String) : ChangeToConfirm()
}
