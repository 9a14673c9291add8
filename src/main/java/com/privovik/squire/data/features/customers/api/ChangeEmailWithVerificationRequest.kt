/*
 * Request body that carries the new email address, serialized by Moshi under the JSON key email.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeEmailWithVerificationRequest(
    @Json(name = "email") val newEmail: String
)
