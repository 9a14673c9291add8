/*
 * Holds the token and customer that the sign-up endpoint returns; unlike the sign-in model, its
 * user has no disabledAt and there is no conversion to SignInInfo.
 */
package com.privovik.squire.data.features.sign_in.api

import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpResponse(
    @Json(name = "token")
    val token: String,
    @Json(name = "user")
    val user: AuthUser
) {
    @JsonClass(generateAdapter = true)
    data class AuthUser(
        @Json(name = "customer")
        val customer: CustomerResponse
    )
}
