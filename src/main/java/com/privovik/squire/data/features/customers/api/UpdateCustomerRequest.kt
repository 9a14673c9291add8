/*
 * Partial customer update in which the first name, last name and notification settings each
 * default to null, so any subset can be supplied.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCustomerRequest(
  @Json(name = "firstName") val firstName: String? = null,
  @Json(name = "lastName") val lastName: String? = null,
  @Json(name = "notifications") val notifications: NotificationSettingsRequest? = null,
)
