/*
 * Builds the app's network and storage stack by hand from its providers, with the backend server
 * started first, so data tests can call APIs and DAOs directly. The signed-in client sends the
 * token held in session. A 401 goes to the authenticator, which refreshes through a separate
 * Retrofit that does not use that client. signIn fills session, api gives Retrofit services, and
 * dao gives StorageModule's bindings.
 */
package com.privovik.squire.data

import android.app.Application
import android.content.Context
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.network.authenticator.TokenAuthenticator
import com.privovik.common.network.interceptors.AuthorizationInterceptor
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.sign_in.EmailRequestCodeRequest
import com.privovik.squire.data.features.sign_in.SignInWithEmailCodeRequest
import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import com.privovik.squire.data.network.di.providers.Auth401ListenerProvider
import com.privovik.squire.data.network.di.providers.Auth401Notifier
import com.privovik.squire.data.network.di.providers.AuthTokenStorage
import com.privovik.squire.data.network.di.providers.HttpClientProvider
import com.privovik.squire.data.network.di.providers.MoshiProvider
import com.privovik.squire.data.network.di.providers.OkHttpClientTimeouts
import com.privovik.squire.data.network.di.providers.RetrofitFlagshipV3Provider
import com.privovik.squire.data.network.di.providers.SharedPreferencesTokenStorage
import com.privovik.squire.data.network.di.providers.TokenRefreshApiProvider
import com.privovik.squire.data.network.di.providers.UnauthorizedRetrofitProvider
import com.privovik.squire.data.network.di.providers.UserAgentInterceptorProvider
import com.privovik.squire.data.storage.StorageModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import server.BackendServer
import toothpick.Scope
import toothpick.Toothpick

/**
 * The app's network and storage as its providers build them, against the backend stand-in:
 * production environment, signed-in client (token, refresh), v3 Retrofit with the app's Moshi, and
 * the Room database of StorageModule.
 */
class AppStack(val context: Application) {
    /**
     * It is declared before the properties, and Kotlin initializes in declaration order, so the
     * server runs before anything below is built.
     */
    init {
        BackendServer.start()
    }

    /**
     * One preferences file backs the token storage and the environment, and callers reuse it for
     * their own state.
     */
    val prefs = context.getSharedPreferences("com.privovik.squire_prefs", Context.MODE_PRIVATE)
    val session = AuthTokenStorage(SharedPreferencesTokenStorage(prefs))
    val auth401Notifier = Auth401Notifier()
    val environment = EnvironmentProvider("production", prefs).get()
    val moshi = MoshiProvider().get()
    /**
     * It is built on a bare OkHttpClient, so token-refresh calls skip the authorization
     * interceptor and authenticator of client below.
     */
    private val unauthorizedRetrofit = UnauthorizedRetrofitProvider(OkHttpClient(), environment, moshi).get()
    val client: OkHttpClient = HttpClientProvider(
        AuthorizationInterceptor(session),
        TokenAuthenticator(session, Auth401ListenerProvider(auth401Notifier).get(), TokenRefreshApiProvider(unauthorizedRetrofit, session).get()),
        OkHttpClientTimeouts(),
        UserAgentInterceptorProvider(context).get(),
    ).get()
    val retrofit: Retrofit = RetrofitFlagshipV3Provider(client, environment, moshi).get()
    /**
     * The scope is opened on this instance; Toothpick.reset in a test's teardown clears it before
     * the next AppStack opens its own.
     */
    val storage: Scope = Toothpick.openScope(this).installModules(StorageModule(context))

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    inline fun <reified T> dao(): T = storage.getInstance(T::class.java)

    /**
     * Signs in with the code the backend sent to email; returns the customer id.
     */
    fun signIn(email: String): String = runBlocking {
        val api = api<SignInV3Api>()
        // The casts throw if the backend answers with a failure, so a refused request ends the
        // test at once.
        val customerId = (api.requestEmailAuthCode(EmailRequestCodeRequest("", email)) as Try.Success).value.customerId
        val signIn = api.signInWithEmailCode(SignInWithEmailCodeRequest(customerId, BackendServer.lastCode(email)))
        // The saved token is what session gives to the interceptor and the authenticator of
        // client.
        session.saveToken((signIn as Try.Success).value.token)
        customerId
    }
}
