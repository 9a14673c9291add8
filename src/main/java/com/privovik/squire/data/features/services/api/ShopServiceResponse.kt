/*
 * Holds one service as a shop offers it. It has the same core fields as the barber variant, plus
 * required cost and duration ranges and an optional list of assignments. Each assignment links an
 * assignee to a service and carries its own optional duration and cost.
 */
package com.privovik.squire.data.features.services.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShopServiceResponse(
  // General Information
  @Json(name = "id") val id: String,
  @Json(name = "name") val name: String,
  @Json(name = "cost") val cost: Long,
  @Json(name = "duration") val duration: Int,
  @Json(name = "desc") val description: String?,
  @Json(name = "order") val order: Int?,
  @Json(name = "categories") val categories: List<ServiceCategoryResponse>?,
  @Json(name = "requiresPrepaid") val isPrepaidOnly: Boolean?,

  // Ranges
  @Json(name = "costRange") val costRange: Range,
  @Json(name = "durationRange") val durationRange: Range,
  @Json(name = "assignments") val assignments: List<Assignment>?
) {

  /**
   * costRange and durationRange both use this type, so a duration range is held as Long, while
   * duration itself is an Int.
   */
  @JsonClass(generateAdapter = true)
  data class Range(
      @Json(name = "min") val min: Long,
      @Json(name = "max") val max: Long
  )

  /**
   * duration and cost may be null, while assigneeId and serviceId are required when read.
   */
  @JsonClass(generateAdapter = true)
  data class Assignment(
      @Json(name = "duration") val duration: Int?,
      @Json(name = "cost") val cost: Long?,
      @Json(name = "assigneeId") val assigneeId: String,
      @Json(name = "serviceId") val serviceId: String
  )
}
