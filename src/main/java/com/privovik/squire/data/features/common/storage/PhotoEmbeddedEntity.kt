/*
 * Turns a Photo into its stored url and thumbnail fields, and turns those fields back into a
 * Photo.
 */
package com.privovik.squire.data.features.common.storage

import com.privovik.squire.data.features.common.Photo

data class PhotoEmbeddedEntity(
    val url: String,
    val thumbnailUrl: String,
) {
    fun toDomain(): Photo = Photo(url, thumbnailUrl)
}

fun Photo.toEntity(): PhotoEmbeddedEntity = PhotoEmbeddedEntity(url, thumbnailUrl)
