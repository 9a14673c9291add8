package com.privovik.squire.data.features.services.storage

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import java.time.Duration
import java.util.Currency

/**
 * Holds one row per service id, shop and barber. Range services, and services saved without a
 * barber, use barber_id "any". Assignments go through AssignmentListConverter as JSON.
 */
@Entity(tableName = "services", primaryKeys = ["id", "shop_id", "barber_id"])
class ServiceEntity(
    val id: String,
    @ColumnInfo(name = "shop_id")
    val shopId: String,
    @ColumnInfo(name = "barber_id")
    val barberId: String,
    val name: String,
    val description: String? = null,
    val active: Boolean,
    @Embedded(prefix = "category_")
    val category: ServiceCategory? = null,
    val capacity: Int,
    val currency: Currency,
    val cost: Long,  // cents
    @Embedded(prefix = "cost_range_")
    val costRange: CostRange? = null,  // cents
    val duration: Duration,
    @Embedded(prefix = "duration_range_")
    val durationRange: DurationRange? = null,
    val assignments: List<ServiceAssignment>? = null
) {
    companion object
}
