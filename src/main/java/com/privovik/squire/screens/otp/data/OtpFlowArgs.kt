package com.privovik.squire.screens.otp.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The changes are confirmed one after the other, in this order.
 */
@Parcelize
data class OtpFlowArgs(val changes: List<ChangeToConfirm>) : Parcelable
