/*
 * Defines the barbers table, one row per barber keyed by id, with shopId for grouping by shop and
 * order for sorting within it. Name and avatar columns are embedded, and a null avatar leaves its
 * URL columns null.
 */
package com.privovik.squire.data.features.barbers.storage

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovik.squire.data.features.common.storage.NameEmbeddedEntity
import com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity
import java.time.LocalDateTime

@Entity(tableName = "barbers")
data class BarberEntity(
    @PrimaryKey val id: String,
    val shopId: String,
    val order: Long,
    @Embedded val name: NameEmbeddedEntity,
    @Embedded val avatar: PhotoEmbeddedEntity?,
    val instagramNickName: String?,
    val nextAvailableTime: LocalDateTime?,
    val requiresPasscode: Boolean,
    val allowMultipleServices: Boolean,
    val advanceCancelMinutes: Long,
    val advanceBookDays: Int,
    val earlyTipping: Boolean,
    val lateTipping: Boolean,
    val canCustomerCancel: Boolean,
    val bookNoPay: Boolean,
)
