/*
 * Refreshes the session token at most once per calendar day, then passes the request on unchanged.
 * The check runs under a lock on the interceptor, so concurrent requests wait while one thread
 * refreshes.
 */
package com.privovik.common.network.interceptors

import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.common.network.authenticator.TokenRefreshApi
import com.privovik.common.network.tryExecute
import com.privovik.common.trymonad.Try
import java.time.LocalDate
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class TokenRefreshInterceptor@Inject constructor(private val tokenStorage: SessionTokenStorage,
                                                 private val tokenRefreshApi: TokenRefreshApi) : Interceptor{

    /**
     * With no token at construction, today counts as already refreshed, so no refresh happens
     * until the date changes.
     */
    private var lastRefreshDate: LocalDate? = if(tokenStorage.token == null) LocalDate.now() else null
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // Paths containing refresh-token skip this check, so they never trigger a refresh or wait
        // on one.
        if(!request.url.encodedPath.contains("refresh-token")){
            synchronized(this){
                if(this.lastRefreshDate != LocalDate.now() && tokenStorage.token != null){
                    // The date is set before the call, so a failed refresh is not retried until
                    // the next day.
                    this.lastRefreshDate = LocalDate.now()
                    tokenRefreshApi.refreshToken().tryExecute().let { result ->
                        when(result){
                            is Try.Success -> {
                               tokenStorage.token = result.value.token
                            }
                            is Try.Failure -> {
                            }
                        }
                    }
                }
            }
        }

        return chain.proceed(chain.request())
    }
}
