package com.privovik.squire.data.auth

import com.privovik.squire.data.migration.Customer

/**
 * Signed in with a session token; in KYC (known by a reservation code, not signed in yet); or
 * signed out.
 */
sealed class AuthState {
    data class SignedIn(val token: String, val customer: Customer, val reservationCode: String) : AuthState()

    data class Kyc(val reservationCode: String, val customer: Customer) : AuthState()

    object SignedOut : AuthState()
}
