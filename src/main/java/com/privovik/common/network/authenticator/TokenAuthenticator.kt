/*
 * Lets OkHttp retry a request the server rejected with an auth challenge by renewing the session
 * token. authenticate skips auth endpoints first. Then, under a lock on this instance, it either
 * reuses a token another thread already stored, or calls TokenRefreshApi, saves the result in
 * SessionTokenStorage and rebuilds the request with it. Returning null makes OkHttp give up, and
 * Auth401Listener hears of each unrecoverable 401.
 */
package com.privovik.common.network.authenticator

import com.privovik.common.network.tryExecute
import com.privovik.common.trymonad.Try
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator @Inject constructor(
        private val tokenStorage: SessionTokenStorage,
        private val auth401Listener: Auth401Listener,
        private val tokenRefreshApi: TokenRefreshApi
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A failed refresh call must not start another refresh, or it would loop.
        if (isUrlMatching(response, "refresh-token")) return null
        if (isUrlMatching(response, "login", "logout")) return null
        val accessToken = tokenStorage.token ?: return run {
            if (response.code == 401) {
                auth401Listener.onUnauthorized()
            }
            return null
        }

        // Concurrent failures queue here: the first refreshes and the rest find the new token when
        // they re-read it.
        synchronized(this) {
            val newAccessToken = tokenStorage.token
            if (newAccessToken != null) {
                if (newAccessToken != accessToken) {
                    return addAuthorization(response.request, newAccessToken)
                } else {
                    val result = tokenRefreshApi.refreshToken().tryExecute()
                    return when (result) {
                        is Try.Success -> {
                            val refreshToken = result.value
                            tokenStorage.saveToken(refreshToken.token)
                            addAuthorization(response.request, refreshToken.token)
                        }
                        is Try.Failure -> {
                            if (response.code == 401) {
                                auth401Listener.onUnauthorized()
                            }
                            return null
                        }
                    }
                }
            }
        }
        // Reached when the token was cleared while waiting for the lock.
        return null
    }

    private fun addAuthorization(request: Request, token: String): Request {
        return request.newBuilder()
                .header("Authorization", "JWT $token")
                .build()
    }

    companion object {
        /**
         * One pattern is a plain substring test. Several patterns become an unescaped regex
         * alternation, such as (login|logout).
         */
        fun isUrlMatching(response: Response, vararg patterns: String): Boolean {
            val request = response.request
            return if (patterns.size == 1) {
                request.url.toString().contains(patterns[0])
            } else {
                Regex("(${patterns.joinToString("|")})").containsMatchIn(request.url.toString())
            }
        }
    }
}
