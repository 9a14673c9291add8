/*
 * Defines the barbers_instagram_photos table, one row per photo keyed by barber id and order, with
 * the image's URL columns embedded.
 */
package com.privovik.squire.data.features.barbers.storage

import androidx.room.Embedded
import androidx.room.Entity

@Entity(tableName = "barbers_instagram_photos", primaryKeys = ["barberId", "order"])
data class BarberInstagramPhotoEntity(
    val barberId: String,
    @Embedded val image: com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity,
    val caption: String,
    val order: Int,
)
