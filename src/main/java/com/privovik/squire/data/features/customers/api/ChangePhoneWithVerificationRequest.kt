package com.privovik.squire.data.features.customers.api

import jo.Json
import jo.JsonClass

/**
 * Serialized under the key "phone"; the property name newPhone never appears in JSON.
 */
@JsonClass(generateAdapter = true)
internal data class ChangePhoneWithVerificationRequest(
    @Json(name = "phone") val newPhone: String
)
