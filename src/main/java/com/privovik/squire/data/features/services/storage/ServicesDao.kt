package com.privovik.squire.data.features.services.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.privovik.common.data.storage.UpsertDao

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
    abstract suspend fun loadServices(shopId: String, barberId: String): List<ServiceEntity>

    /**
     * Removes only the rows for one shop and barber.
     */
    @Query("DELETE FROM services WHERE shop_id = :shopId AND barber_id = COALESCE(:barberId, 'any')")
    abstract fun deleteServices(shopId: String, barberId: String)

    /**
     * Replaces the stored set. Deleting first drops services that are no longer in values, which
     * upsert alone would keep.
     */
    @Transaction
    open suspend fun replaceServices(
        values: List<ServiceEntity>,
        shopId: String,
        barberId: String,
    ) {
        deleteServices(shopId, barberId)
        upsertAll(ArrayList(values))
    }
}
