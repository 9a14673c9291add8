/*
 * Reads an Instagram photo from JSON and turns it into an InstagramPhoto.
 */
package com.privovik.squire.data.features.common

import com.squareup.moshi.Json

data class InstagramPhotoResponse(
    @Json(name = "caption") val caption: String?,
    @Json(name = "order") val order: Int,
    @Json(name = "url") val url: String,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String,
) {
    /**
     * A missing caption becomes an empty string, since InstagramPhoto's caption is not nullable.
     */
    fun toInstagramPhoto(): InstagramPhoto = InstagramPhoto(caption ?: "", order, Photo(url, thumbnailUrl))
}
