package com.privovik.squire.screens.auth_flow

import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.resources.Text
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import com.privovik.squire.data.features.users.UsersApi
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.data.repositories.CurrentCustomerRepository
import com.privovik.squire.data.repositories.CustomerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import toothpick.config.Module

/**
 * What the auth screens take from the app's scope, bound as AppModule binds it, over the app's
 * network stack against the backend stand-in. The auth manager keeps the states it is told; the
 * alerts sent to the alert shower are kept in [alerts].
 */
class AuthAppModule(app: AppStack) : Module() {
    /**
     * The flow starts at SignedOut and is only ever set to non-null states, so getAuthState's !!
     * holds.
     */
    val authManager = object : AuthManager {
        override val authStateFlow = MutableStateFlow<AuthState?>(AuthState.SignedOut)
        override fun getAuthState(): AuthState = authStateFlow.value!!
        override fun onSignedIn(token: String, user: Customer, reservationCode: String) {
            authStateFlow.value = AuthState.SignedIn(token, user, reservationCode)
        }
        override fun onKyc(reservationCode: String, user: Customer) {
            authStateFlow.value = AuthState.Kyc(reservationCode, user)
        }
        // The reservation code stays the one given at sign-in or KYC.
        override fun updateReservationCode(reservationCode: String) = Unit
        // signOut and handle401 make no backend call; both only reset local state.
        override suspend fun signOut() = signOutLocally()
        override suspend fun handle401() = signOutLocally()
        override suspend fun signOutLocally() {
            authStateFlow.value = AuthState.SignedOut
        }
    }
    /**
     * Filled both by the collector and by GlobalErrorManager.show; it is a plain list.
     */
    val alerts = mutableListOf<String>()
    private val alertInputs = AlertShower.Inputs()

    init {
        val context = app.context
        // The scope isn't kept, so nothing here cancels this collector.
        CoroutineScope(Dispatchers.Unconfined).launch {
            // Only ShowAlert inputs are expected; any other kind fails the cast inside the
            // collector.
            alertInputs.collect { alerts += (it as AlertShower.Input.ShowAlert).message.resolveString(context) }
        }
        bind(SignInV3Api::class.java).toInstance(app.api())
        bind(AppointmentsV3Api::class.java).toInstance(app.api())
        bind(UsersApi::class.java).toInstance(app.api())
        // The environment is fixed to "production".
        bind(BrandInfoProvider::class.java).toInstance(BrandInfoProvider(context, app.prefs, EnvironmentProvider("production", app.prefs)))
        bind(CustomerRepository::class.java).toInstance(CustomerRepository(CurrentCustomerRepository(Gson(), app.prefs)))
        // Toothpick builds these from their constructors using the bindings here, one instance per
        // scope.
        bind(SignInV3Repository::class.java).singleton()
        bind(UsersRepository::class.java).singleton()
        bind(AuthManager::class.java).toInstance(authManager)
        bind(AlertShower.Inputs::class.java).toInstance(alertInputs)
        // Every flag reads false and every long reads 0.
        bind(ConfigProvider::class.java).toInstance(object : ConfigProvider {
            override fun getBoolean(key: String) = false
            override fun getLong(key: String) = 0L
        })
        bind(navigation.Navigator::class.java).toInstance(Router())
        bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
            // The message is added to the same list as alerts; the callback is never invoked.
            override fun show(text: Text, callback: () -> Unit) {
                alerts += text.resolveString(context)
            }
        })
    }
}
