package com.privovik.squire.data.features.barbers.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface BarbersSyncDao {

    /**
     * REPLACE makes a resynced row overwrite the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBarbers(barber: List<Barber>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServices(services: List<Service>)

    @Query("DELETE FROM Barber WHERE shopId = :shopId")
    suspend fun deleteByShopId(shopId: String)

    @Transaction
    suspend fun insertBarberAggregated(barberAggregated: BarberAggregated) {
        val barber = listOf(barberAggregated.barber)
        insertBarbers(barber)
        insertServices(barberAggregated.services)
    }

    @Transaction
    suspend fun replaceShopBarbersAggregated(
        shopId: String,
        barbers: List<BarberAggregated>
    ) {
        // One transaction, so readers never see the shop emptied between the delete and the
        // reinsert.
        deleteByShopId(shopId)
        insertBarbers(barbers.map { it.barber })
        insertServices(barbers.flatMap { it.services })
    }
}
