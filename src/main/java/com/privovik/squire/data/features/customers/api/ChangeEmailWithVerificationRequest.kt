package com.privovik.squire.data.features.customers.api

import jo.Json
import jo.JsonClass

/**
 * Serialized under the key "email"; the property name newEmail never appears in JSON.
 */
@JsonClass(generateAdapter = true)
internal data class ChangeEmailWithVerificationRequest(
    @Json(name = "email") val newEmail: String
)
