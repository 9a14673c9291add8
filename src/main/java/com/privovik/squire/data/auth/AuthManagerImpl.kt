/*
 * Keeps the app's authentication state in a StateFlow that starts null. At startup it is restored
 * once from the stored token, the reservation code and the cached customer, and after that it
 * changes through publishAuthState. Sign-in, KYC and reservation-code updates save their data
 * before emitting. signOut emits SignedOut and then clears the token, the reservation code, the
 * cached customer, analytics and surveys. handle401 either falls back to KYC or signs out, and a
 * collector started at init pushes the customer of each KYC or signed-in state it observes to
 * analytics.
 */
package com.privovik.squire.data.auth

import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.analytics.PIIService
import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.common.utils.AssertionException
import com.privovik.squire.android.main.LogoutRequester
import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.data.network.di.providers.ReservationCodeStorage
import com.privovik.squire.data.repositories.CustomerRepository
import com.privovik.surveys.manager.cache.SurveysCache
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * AuthManager that has a [MutableStateFlow] for
 * [AuthState] updates
 */
internal class AuthManagerImpl @Inject constructor(
    coroutineScope: CoroutineScope,
    private val sessionTokenStorage: SessionTokenStorage,
    private val reservationCodeStorage: ReservationCodeStorage,
    private val customerRepository: CustomerRepository,
    private val signInApi: SignInV3Api,
    private val analyticsService: AnalyticsService,
    private val piiService: PIIService,
    private val logoutRequester: LogoutRequester,
    private val surveysCache: SurveysCache,
) : AuthManager {

    /**
     * Null means no state has been restored or published yet; getAuthState waits until this
     * becomes non-null.
     */
    private val authState = MutableStateFlow<AuthState?>(value = null)

    override val authStateFlow: StateFlow<AuthState?> = authState.asStateFlow()

    init {
        // Check for or create an AuthState.
        coroutineScope.launch(Dispatchers.Default) {
            val token = sessionTokenStorage.getToken()
            val reservationCode = reservationCodeStorage.getReservationCode()
            // A missing cached customer becomes an empty Customer, so the id checks below simply
            // fail instead of needing separate null handling.
            val customer = customerRepository.currentCustomerRepository.getCustomer() ?: Customer()
            // Order matters: a token with a customer id wins, e.g. token "t" and id "7" give
            // SignedIn even with no reservation code; otherwise a reservation code with a userId
            // gives Kyc; a code without a userId is logged and treated as SignedOut.
            val authState = when {
                !token.isNullOrBlank() && customer.id.isNullOrBlank().not() -> {
                    AuthState.SignedIn(token, customer, reservationCode)
                }

                reservationCode.isNullOrBlank().not() && customer.userId.isNullOrEmpty().not() -> {
                    AuthState.Kyc(reservationCode, customer)
                }

                reservationCode.isNullOrBlank().not() && customer.userId.isNullOrEmpty() -> {
                    Timber.e(SignOutDuringAuthCheckException())
                    AuthState.SignedOut
                }

                else -> AuthState.SignedOut
            }
            // compareAndSet writes only while the state is still null, so a state published by
            // onSignedIn or onKyc before this restore finishes is kept, not overwritten.
            this@AuthManagerImpl.authState.compareAndSet(null, authState)

            // The collection never completes, so this coroutine stays active for the life of the
            // injected scope, and StateFlow does not re-deliver consecutive equal states.
            withContext(Dispatchers.Main) {
                // Listen for authState changes
                // StateFlow conflate emissions so only the last value at the time of collection is observed.
                // So if our AuthState is SignedIn the first value it emits will be SignedIn.
                authStateFlow.collect { state ->
                    when (state) {
                        is AuthState.Kyc -> updateAnalyticsUser(state.customer)
                        is AuthState.SignedIn -> updateAnalyticsUser(state.customer)
                        is AuthState.SignedOut -> Unit
                        null -> Unit
                    }
                }
            }
        }
    }

    override fun updateReservationCode(reservationCode: String) {
        Timber.d("updateReservationCode() $reservationCode")
        // getAuthState may block until an initial state exists. A SignedOut state is returned
        // unchanged, so the code is neither stored nor attached in that case.
        val newAuthState = when (val oldAuthState = getAuthState()) {
            is AuthState.SignedIn -> oldAuthState.copy(reservationCode = reservationCode)
            is AuthState.Kyc -> oldAuthState.copy(reservationCode = reservationCode)
            is AuthState.SignedOut -> oldAuthState
        }

        publishAuthState(newAuthState)
    }

    override suspend fun signOut() {
        val token = sessionTokenStorage.getToken()
        // This is decided before anything is cleared. The token is read again below for the
        // header, which works because clearToken runs afterwards.
        val shouldLogoutOnServer = !token.isNullOrBlank()
        Timber.d("signOut() shouldLogoutOnServer:$shouldLogoutOnServer")
        if (getAuthState() is AuthState.SignedOut) {
            Timber.e(AssertionException("signOut() called but we are already signed out"))
        }

        // SignedOut is emitted first, so observers react before the server call and the local
        // cleanup have finished.
        publishAuthState(AuthState.SignedOut)
        if (shouldLogoutOnServer) {
            val authHeader = "JWT ${sessionTokenStorage.getToken()}"
            signInApi.logout(authHeader)
        }
        logoutRequester.tryEmit(Unit)

        sessionTokenStorage.clearToken()
        reservationCodeStorage.saveReservationCode("")
        val currentCustomerRepository = customerRepository.currentCustomerRepository
        // Removing the cached entry and nulling the in-memory customer means a later startup
        // restore finds no customer id.
        currentCustomerRepository.sharedPreferences.edit()
            .remove("SHARED_PREFS_CUSTOMER_CACHE")
            .apply()
        currentCustomerRepository.customerState.value = null
        analyticsService.reset()
        surveysCache.clear()
    }

    override suspend fun signOutLocally() {
        Timber.d("signOutLocally()...")
        // Delegates entirely to signOut, so it still calls the server logout whenever a token is
        // stored.
        return signOut()
    }

    override suspend fun handle401() {
        Timber.d("handle401()...")
        val authState = getAuthState()
        if (authState !is AuthState.SignedOut) {
            // A signed-in session with a reservation code falls back to the KYC state.
            if (authState is AuthState.SignedIn && authState.reservationCode.isNullOrBlank().not()) {
                Timber.e(SignOut401ToKycStateException())
                // The stored token is not cleared here, because publishing Kyc saves only the
                // reservation code and the customer.
                onKyc(authState.reservationCode, authState.customer)
            } else {
                Timber.e(SignOut401AndWasSignInException())
                signOut()
            }
        } else if (sessionTokenStorage.getToken() != null) {
            Timber.w(SignOut401SignedOutWithTokenException())
            signOut()
        } else {
            // No state and no token to clear, so the 401 is only logged.
            Timber.e(SignOut401IgnoredException())
        }
    }

    /**
     * runBlocking blocks the calling thread until the flow holds a non-null value. The value is
     * then read again, and the non-null assertion holds because nothing here sets the state back
     * to null.
     */
    override fun getAuthState(): AuthState = runBlocking {
        authState.first { it != null }
        authState.value!!
    }

    override fun onKyc(reservationCode: String, user: Customer) {
        Timber.d("onKyc() $reservationCode,  ${user.fullname()} - ${user.id}")
        publishAuthState(AuthState.Kyc(reservationCode, user))
    }

    override fun onSignedIn(token: String, user: Customer, reservationCode: String) {
        // Only the first and last three characters of the token reach the log.
        val takeStart = token.take(3)
        val takeEnd = token.takeLast(3)
        Timber.d("onSignedIn ${takeStart}...$takeEnd,  ${user.fullname()} - ${user.id}, $reservationCode")
        publishAuthState(AuthState.SignedIn(token, user, reservationCode))
    }

    private fun updateAnalyticsUser(customer: Customer) {
        // Called from the Main-thread collector for each observed Kyc or SignedIn emission.
        analyticsService.setUserId(customer.id)
        val customAttributes = mapOf(
            "email" to customer.email,
            "name" to customer.firstName
        )
        piiService.setCustomAttributes(customAttributes)
    }

    private fun publishAuthState(newState: AuthState) {
        // Storage is written before the value is emitted, so anything reacting to the emission
        // finds the new token, code and customer already saved. SignedOut stores nothing, because
        // signOut does its own clearing.
        when (newState) {
            is AuthState.Kyc -> {
                reservationCodeStorage.saveReservationCode(newState.reservationCode)
                customerRepository.currentCustomerRepository.saveCustomer(newState.customer)
            }

            is AuthState.SignedIn -> {
                sessionTokenStorage.saveToken(newState.token)
                reservationCodeStorage.saveReservationCode(newState.reservationCode)
                customerRepository.currentCustomerRepository.saveCustomer(newState.customer)
            }

            is AuthState.SignedOut -> Unit
        }
        // Emit update
        authState.value = newState
    }

    /**
     * These exception classes are only passed to Timber as markers that tell the logged outcomes
     * apart; none is thrown here.
     */
    class SignOut401SignedOutWithTokenException : Exception()

    class SignOut401IgnoredException : Exception()

    class SignOut401ToKycStateException : Exception()

    class SignOut401AndWasSignInException : Exception()

    class SignOutDuringAuthCheckException : Exception()
}
