package com.google.android.gms.wallet

import android.content.Intent

/** Stand-in for Google Pay's (play-services-wallet, not served) payment result: nothing is ever paid, so no intent holds one. */
class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = null
    }
}
