/*
 * Request body that carries the new phone number, serialized by Moshi under the JSON key phone.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePhoneWithVerificationRequest(
    @Json(name = "phone") val newPhone: String
)
