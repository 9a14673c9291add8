package com.privovik.common.network.authenticator

import com.privovik.common.network.tryExecute
import com.privovik.common.trymonad.Try
import iy.c_2
import iy.g1_2
import iy.o1_2
import javax.inject.Inject
import mx.z_2
import nh.b_2
import okhttp3.Request
import okhttp3.Response

class TokenAuthenticator @Inject constructor(
        private val tokenStorage: SessionTokenStorage,
        private val auth401Listener: Auth401Listener,
        private val tokenRefreshApi: TokenRefreshApi
) : c_2 {

    override fun a(route: o1_2?, response: Response): Request? {
        // The refresh call's own failure must not start another refresh.
        if (isUrlMatching(response, "refresh-token")) return null
        if (isUrlMatching(response, "login", "logout")) return null
        // No stored token means nothing to refresh, so give up, reporting a 401.
        val accessToken = tokenStorage.token ?: return run {
            if (response.code() == 401) {
                auth401Listener.onUnauthorized()
            }
            return null
        }

        // Serializes refreshes. A token that differs from the one read above means another thread
        // already refreshed, so retry with it.
        synchronized(this) {
            val newAccessToken = tokenStorage.token
            if (newAccessToken != null) {
                if (newAccessToken != accessToken) {
                    return addAuthorization(response.N, newAccessToken)
                } else {
                    val result = tokenRefreshApi.refreshToken().tryExecute(b_2())
                    return when (result) {
                        is Try.Success -> {
                            val refreshToken = result.value
                            tokenStorage.saveToken(refreshToken.token)
                            addAuthorization(response.N, refreshToken.token)
                        }
                        is Try.Failure -> {
                            if (response.code() == 401) {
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
        return g1_2(request)
                .c("Authorization", "JWT $token")
                .b()
    }

    companion object {
        fun isUrlMatching(response: Response, vararg patterns: String): Boolean {
            val request = response.N
            return if (patterns.size == 1) {
                z_2.t(request.url().b(), patterns[0])
            } else {
                // E.g. "login","logout" becomes (login|logout), found anywhere in the URL;
                // patterns are not escaped.
                Regex("(${patterns.joinToString("|")})").containsMatchIn(request.url().b())
            }
        }
    }
}
