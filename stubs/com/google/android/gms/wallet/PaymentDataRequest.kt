package com.google.android.gms.wallet

/** Stand-in for Google Pay's (play-services-wallet, not served) payment sheet request: holds its JSON. */
class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}
