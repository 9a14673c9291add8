/*
 * Holds one category attached to a service, with an id and a name that are both required when read
 * from JSON.
 */
package com.privovik.squire.data.features.services.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServiceCategoryResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
)
