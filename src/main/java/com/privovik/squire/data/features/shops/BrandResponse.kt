/*
 * Brand id and name under the server's JSON keys.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.Json

data class BrandResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
)
