/*
 * Builds the OkHttpClient for signed-in calls from injected parts. Every request passes through a
 * version-header interceptor, the user agent interceptor and the authorization interceptor. The
 * token authenticator answers auth challenges, and the read, write and connect timeouts come from
 * OkHttpClientTimeouts.
 */
package com.privovik.squire.data.network.di.providers

import com.privovik.common.network.authenticator.TokenAuthenticator
import com.privovik.common.network.interceptors.AuthorizationInterceptor
import com.privovik.common.network.interceptors.SquireVersionHeaderInterceptor
import com.privovik.common.network.interceptors.UserAgentInterceptor
import java.util.concurrent.TimeUnit.MILLISECONDS
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The signed-in client: sends the session token and renews it on a 401 (the authenticator).
 */
class HttpClientProvider @Inject constructor(
    private val authorizationInterceptor: AuthorizationInterceptor,
    private val tokenAuthenticator: TokenAuthenticator,
    private val okHttpClientTimeouts: OkHttpClientTimeouts,
    private val userAgentInterceptor: UserAgentInterceptor,
) : Provider<OkHttpClient> {
    /**
     * Application interceptors run in the order they are added, so the version header and user
     * agent are already on the request when the authorization interceptor sees it. toMillis
     * truncates, so a timeout of 1500 microseconds becomes 1 ms.
     */
    override fun get(): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(SquireVersionHeaderInterceptor(" 2022-09-02"))
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(authorizationInterceptor)
            .authenticator(tokenAuthenticator)
            .readTimeout(okHttpClientTimeouts.readTimeout.toMillis(), MILLISECONDS)
            .writeTimeout(okHttpClientTimeouts.writeTimeout.toMillis(), MILLISECONDS)
            .connectTimeout(okHttpClientTimeouts.connectTimeout.toMillis(), MILLISECONDS)
            .build()
}
