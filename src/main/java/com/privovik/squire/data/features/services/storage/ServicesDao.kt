package com.privovik.squire.data.features.services.storage

import androidx.room.Dao
import androidx.room.Query
import com.privovik.common.data.storage.UpsertDao
import com.privovik.squire.data.features.services.Service

/**
 * Services are keyed by shop and barber. A null barberId always means the shared "any" barber,
 * both in these queries and in replaceServices.
 */
@Dao
abstract class ServicesDao : UpsertDao<ServiceEntity>() {
    /**
     * The embedded columns carry their prefixed names so Room can rebuild ServiceCategory,
     * CostRange and DurationRange. Results come back cheapest first.
     */
    @Query(
        """
    SELECT services.id, services.shop_id, services.barber_id, services.name, services.description, services.active, services.capacity, services.currency, services.cost, services.duration, 
    services.category_id as "category_id", services.category_name as "category_name",  
    services.cost_range_minCost as "cost_range_minCost", services.cost_range_maxCost as "cost_range_maxCost", 
    services.duration_range_minDuration as "duration_range_minDuration", services.duration_range_maxDuration as "duration_range_maxDuration", 
    services.assignments as assignments 
    FROM services WHERE shop_id = :shopId AND barber_id = COALESCE(:barberId, 'any') ORDER BY services.cost ASC
    """
    )
    abstract suspend fun loadServices(shopId: String, barberId: String?): List<ServiceEntity>

    /**
     * Removes only the rows for one shop and barber, with a null barberId treated as "any".
     */
    @Query("DELETE FROM services WHERE shop_id = :shopId AND barber_id = COALESCE(:barberId, 'any')")
    abstract fun deleteServices(shopId: String, barberId: String?)

    /**
     * Replaces the stored set. Deleting first drops services that are no longer in values, which
     * upsert alone would keep.
     */
    open suspend fun replaceServices(
        values: List<Service>,
        shopId: String,
        barberId: String?,
    ) {
        deleteServices(shopId, barberId)
        upsert(values.map {
            // Default services take barberId, or "any" when it is null. Range services are always
            // written under "any", whatever barberId is, because toService rebuilds
            // RangeOfServices only from "any" rows.
            when (it) {
                is Service.DefaultService ->
                    ServiceEntity(
                        id = it.id,
                        shopId = shopId,
                        barberId = barberId ?: "any",
                        name = it.name,
                        currency = it.cost.currency,
                        cost = it.cost.cents,
                        duration = it.duration,
                        description = it.description,
                        active = it.active,
                        category = it.category?.let {
                            ServiceCategory(
                                id = it.id,
                                name = it.name,
                            )
                        },
                        capacity = it.capacity,
                    )
                is Service.RangeOfServices ->
                    ServiceEntity(
                        id = it.id,
                        shopId = shopId,
                        barberId = "any",
                        name = it.name,
                        currency = it.cost.currency,
                        cost = it.cost.cents,
                        costRange = CostRange(
                            minCost = it.costRange.minCost.cents,
                            maxCost = it.costRange.maxCost.cents,
                        ),
                        duration = it.duration,
                        durationRange = DurationRange(
                            minDuration = it.durationRange.minDuration,
                            maxDuration = it.durationRange.maxDuration,
                        ),
                        description = it.description,
                        active = it.active,
                        category = it.category?.let {
                            ServiceCategory(
                                id = it.id,
                                name = it.name,
                            )
                        },
                        capacity = it.capacity,
                        assignments = it.assignments?.map {
                            ServiceAssignment(
                                duration = it.duration,
                                cost = it.cost?.cents,
                                assigneeId = it.assigneeId,
                                serviceId = it.serviceId,
                            )
                        },
                    )
            }
        })
    }
}
