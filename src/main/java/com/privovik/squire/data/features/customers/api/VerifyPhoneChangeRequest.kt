package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json

/**
 * Completes a phone change with the code sent to the new number.
 */
data class VerifyPhoneChangeRequest(
    @Json(name = "phone") val phone: String,
    @Json(name = "code") val code: String,
)
