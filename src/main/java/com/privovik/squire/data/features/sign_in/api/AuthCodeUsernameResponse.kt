/*
 * Holds a required customerId plus two optional strings: phoneLast4, read from the key phone, and
 * email.
 */
package com.privovik.squire.data.features.sign_in.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthCodeUsernameResponse(
    @Json(name = "customerId")
    val customerId: String,
    @Json(name = "phone")
    val phoneLast4: String?,
    @Json(name = "email")
    val email: String?,
)
