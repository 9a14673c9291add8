/*
 * Notification from the server that points at a resource by its type and id.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationResponse(
  @Json(name = "id") val id: String,
  @Json(name = "resourceType") val resourceType: ResourceType,
  @Json(name = "resourceId") val resourceId: String,
) {
  @JsonClass(generateAdapter = false)
  enum class ResourceType {
    @Json(name = "appointment") APPOINTMENT,
    UNKNOWN
  }
}
