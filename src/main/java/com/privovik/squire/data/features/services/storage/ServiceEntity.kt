package com.privovik.squire.data.features.services.storage

import androidx.room.Embedded
import androidx.room.Entity
import java.time.Duration
import java.util.Currency

/**
 * A stored service of a shop (barberId "any") or of one of its barbers. Amounts are cents.
 */
@Entity(tableName = "services_v2", primaryKeys = ["id", "shopId", "barberId"])
class ServiceEntity(
    @JvmField val id: String,
    @JvmField val shopId: String,
    @JvmField val barberId: String,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val isPrepaidOnly: Boolean,
    @Embedded(prefix = "category") @JvmField val category: ServiceCategory?,
    @JvmField val order: Int,
    @JvmField val currency: Currency,
    @JvmField val cost: Long,
    @Embedded(prefix = "costRange") @JvmField val costRange: CostRange?,
    @JvmField val duration: Duration,
    @Embedded(prefix = "durationRange") @JvmField val durationRange: DurationRange?,
    @JvmField val assignments: List<ServiceAssignment>?,
)
