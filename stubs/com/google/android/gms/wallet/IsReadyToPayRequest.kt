package com.google.android.gms.wallet

/** Stand-in for Google Pay's (play-services-wallet, not served) ready-to-pay request: holds its JSON. */
class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}
