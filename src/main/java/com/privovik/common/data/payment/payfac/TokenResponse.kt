/*
 * Token creation response: a TokenType and the token string, both required.
 */
package com.privovik.common.data.payment.payfac

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenResponse(
        @Json(name = "type") val type: TokenType,
        @Json(name = "token") val token: String
)
