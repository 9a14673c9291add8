/*
 * Moshi model of the refresh reply, with token as its one required field.
 */
package com.privovik.common.network.authenticator

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TokenRefreshResponse(
        @Json(name = "token") val token: String
)
