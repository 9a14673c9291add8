/*
 * Reads a photo's two URLs from JSON; toPhoto copies them into a Photo unchanged.
 */
package com.privovik.squire.data.features.common

import com.squareup.moshi.Json

data class PhotoResponse(
    @Json(name = "url") val url: String,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String,
) {
    fun toPhoto(): Photo = Photo(url, thumbnailUrl)
}
