package com.privovik.common.network.authenticator

import androidx.annotation.Keep
import jo.Json
import jo.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TokenRefreshResponse(
        @Json(name = "token") val token: String
)
