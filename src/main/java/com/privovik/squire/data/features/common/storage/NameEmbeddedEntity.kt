/*
 * Converts a Name to its stored first and last name fields and back.
 */
package com.privovik.squire.data.features.common.storage

import com.privovik.squire.data.features.common.Name

data class NameEmbeddedEntity(
    val firstName: String?,
    val lastName: String?,
) {
    fun toDomain(): Name = Name(firstName, lastName)
}

fun Name.toEntity(): NameEmbeddedEntity = NameEmbeddedEntity(firstName, lastName)
