/*
 * Request body holding three independent on/off flags for push, email and phone delivery.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationChannelsRequest(
  @Json(name = "push") val push: Boolean,
  @Json(name = "email") val email: Boolean,
  @Json(name = "phone") val phone: Boolean,
)
