/*
 * Retrofit endpoint posting the app's version and returning the update verdict wrapped in Try.
 */
package com.privovik.splash.forceupdate

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.POST

interface ForceUpdateApi {

    @POST("version/validate")
    suspend fun validateVersion(@Body request: CheckUpdateRequest): Try<CheckUpdateResponse>
}
