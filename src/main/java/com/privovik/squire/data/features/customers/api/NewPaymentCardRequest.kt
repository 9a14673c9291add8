/*
 * Request body that pairs a card token with a flag making the card the default, read and written
 * as "token" and "isDefault".
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewPaymentCardRequest(
    @Json(name = "token") val cardToken: String,
    @Json(name = "isDefault") val isDefault: Boolean,
)
