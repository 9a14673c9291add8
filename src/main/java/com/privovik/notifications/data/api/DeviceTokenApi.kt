/*
 * Declares Retrofit suspend endpoints that POST a SetDeviceTokenRequest body to user/device-token
 * and return Try<Unit>; the two differ only in whether an explicit Authorization header is sent.
 */
package com.privovik.notifications.data.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import com.privovik.common.trymonad.Try

interface DeviceTokenApi {
    @POST("user/device-token")
    suspend fun setDeviceTokenWithAuthorization(
        @Header("Authorization") authorization: String,
        @Body params: SetDeviceTokenRequest,
    ): Try<Unit>

    @POST("user/device-token")
    suspend fun setDeviceToken(
        @Body params: SetDeviceTokenRequest,
    ): Try<Unit>
}
