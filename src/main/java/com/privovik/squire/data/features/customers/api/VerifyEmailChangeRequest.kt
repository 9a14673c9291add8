package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json

/**
 * Completes an email change with the code sent to the new address.
 */
data class VerifyEmailChangeRequest(
    @Json(name = "email") val email: String,
    @Json(name = "code") val code: String,
)
