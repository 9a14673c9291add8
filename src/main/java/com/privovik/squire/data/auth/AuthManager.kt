/*
 * Defines the authentication contract: an observable auth state, plus calls that move between
 * signed-in, KYC and signed-out states, including 401 handling.
 */
package com.privovik.squire.data.auth

import com.privovik.squire.data.migration.Customer
import kotlinx.coroutines.flow.StateFlow

interface AuthManager {

    val authStateFlow: StateFlow<AuthState?>

    fun getAuthState(): AuthState

    fun onSignedIn(token: String, user: Customer, reservationCode: String)

    fun onKyc(reservationCode: String, user: Customer)

    fun updateReservationCode(reservationCode: String)

    suspend fun signOut()

    suspend fun handle401()

    suspend fun signOutLocally()
}
