/*
 * Request body with a single flag that marks a card as the default.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentCardUpdateRequest(
  @Json(name = "isDefault") val isDefault: Boolean,
)
