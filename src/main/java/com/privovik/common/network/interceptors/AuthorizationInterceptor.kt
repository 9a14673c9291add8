/*
 * Interceptor that marks every request as wanting JSON and attaches the stored session token as a
 * JWT Authorization header.
 */
package com.privovik.common.network.interceptors

import com.privovik.common.network.authenticator.SessionTokenStorage
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor @Inject constructor(private val tokenStorage: SessionTokenStorage) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.header("Accept", "application/json")
        // A request that already has a non-empty Authorization header keeps it unchanged. With no
        // stored token, the header is left out.
        val ignoreAuthorization = chain.request().headers["Authorization"].isNullOrEmpty()
        if (ignoreAuthorization) {
            val accessToken = tokenStorage.token
            if (accessToken != null) {
                request.header("Authorization", "JWT $accessToken")
            }
        }
        return chain.proceed(request.build())
    }
}
