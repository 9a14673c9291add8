/*
 * Reads barbers from Room. Each query runs in a transaction, so the barber rows and the photo rows
 * loaded with them come from one consistent read.
 */
package com.privovik.squire.data.features.barbers.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface BarbersQueryDao {
    @Transaction
    @Query("SELECT * FROM barbers WHERE shopId = :shopId ORDER BY `order`")
    suspend fun findByShopId(shopId: String): List<BarberAggregated>

    @Transaction
    @Query("SELECT * FROM barbers WHERE id = :id")
    suspend fun findById(id: String): BarberAggregated?
}
