package com.privovik.squire.data.auth

import android.os.Parcelable
import com.privovik.squire.data.migration.Customer
import kotlinx.parcelize.Parcelize

/**
 * Signed in with a session token; in KYC (known by a reservation code, not signed in yet); or
 * signed out.
 */
sealed class AuthState : Parcelable {
    @Parcelize
    data class SignedIn(val token: String, val customer: Customer, val reservationCode: String) : AuthState()

    @Parcelize
    data class Kyc(val reservationCode: String, val customer: Customer) : AuthState()

    @Parcelize
    object SignedOut : AuthState()
}
