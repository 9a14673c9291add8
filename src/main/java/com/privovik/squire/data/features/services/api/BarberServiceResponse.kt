/*
 * Holds one service as a barber offers it, read from JSON: id, name, cost and duration must be
 * present, while description, order, categories and the prepaid flag may be absent or null.
 */
package com.privovik.squire.data.features.services.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BarberServiceResponse(
    // General Information
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "cost") val cost: Long,
    @Json(name = "duration") val duration: Int,
    @Json(name = "desc") val description: String?,
    @Json(name = "order") val order: Int?,
    @Json(name = "categories") val categories: List<ServiceCategoryResponse>?,
    @Json(name = "requiresPrepaid") val isPrepaidOnly: Boolean?
)
