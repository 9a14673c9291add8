/*
 * Retrofit endpoint that posts a TokenRequest body and yields a Try of TokenResponse.
 */
package com.privovik.common.data.payment.payfac

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.POST

interface PayfacApi {
    @POST("https://tokens.example/v1/tokens")
    suspend fun createToken(@Body request: TokenRequest): Try<TokenResponse>
}
