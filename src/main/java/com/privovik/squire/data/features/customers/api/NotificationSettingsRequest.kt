/*
 * Notification preferences for the cancel, confirm and reschedule events, each a separate set of
 * push, email and phone flags.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettingsRequest(
  @Json(name = "cancel") val cancel: NotificationChannelsRequest,
  @Json(name = "confirm") val confirm: NotificationChannelsRequest,
  @Json(name = "reschedule") val reschedule: NotificationChannelsRequest,
)
