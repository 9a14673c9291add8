package com.privovik.squire.data.features.services.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.privovik.common.data.storage.UpsertDao

/**
 * Services are keyed by shop and barber; the shop's own services are stored under barberId "any".
 */
@Dao
abstract class ServicesDao : UpsertDao<ServiceEntity>() {
    /**
     * The embedded columns carry their prefixed names (categoryId, costRangeMin, durationRangeMax...)
     * so Room can rebuild ServiceCategory, CostRange and DurationRange. Rows come in no set order.
     */
    @Query("SELECT * FROM services_v2 WHERE shopId = :shopId AND barberId = :barberId")
    abstract suspend fun loadServices(shopId: String, barberId: String): List<ServiceEntity>

    /**
     * Removes only the rows for one shop and barber.
     */
    @Query("DELETE FROM services_v2 WHERE shopId = :shopId AND barberId = :barberId")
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
