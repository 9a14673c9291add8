/*
 * Retrofit endpoint that posts to refresh-token and returns the new token wrapped in Try.
 */
package com.privovik.common.network.authenticator

import com.privovik.common.trymonad.Try
import retrofit2.Call
import retrofit2.http.POST

interface TokenRefreshApi {

    @POST("refresh-token")
    fun refreshToken(): Call<Try<TokenRefreshResponse>>
}
