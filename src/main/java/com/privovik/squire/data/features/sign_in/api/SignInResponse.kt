/*
 * Models the token-and-user body that the sign-in endpoints return, which the adapters beside it
 * read from JSON, and turns it into SignInInfo for the rest of the data layer.
 */
package com.privovik.squire.data.features.sign_in.api

import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.privovik.squire.data.features.sign_in.SignInInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class SignInResponse(
    @Json(name = "token")
    val token: String,
    @Json(name = "user")
    val user: AuthUser
) {
    /**
     * Copies the token and disabledAt one to one; only the customer is converted, through its own
     * toCustomer mapping.
     */
    fun toSignInInfo() = SignInInfo(
        token = token,
        user = SignInInfo.AuthUser(
            disabledAt = user.disabledAt,
            customer = user.customer.toCustomer()
        )
    )

    @JsonClass(generateAdapter = true)
    data class AuthUser(
        @Json(name = "disabledAt")
        val disabledAt: ZonedDateTime?,

        @Json(name = "customer")
        val customer: CustomerResponse,
    )
}
