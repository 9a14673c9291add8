/*
 * Writes barbers and their Instagram photos to Room, overwriting rows whose keys already exist.
 * The two default methods each wrap their calls in one transaction, so a barber with its photos,
 * or a shop's delete and re-insert, commit together.
 */
package com.privovik.squire.data.features.barbers.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface BarbersSyncDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServices(barber: List<BarberEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstagramPhotos(photos: List<BarberInstagramPhotoEntity>)

    @Query("DELETE FROM barbers WHERE shopId = :shopId")
    suspend fun deleteByShopId(shopId: String)

    @Transaction
    suspend fun insertBarberAggregated(barberAggregated: BarberAggregated) {
        val barber = listOf(barberAggregated.barber)
        insertServices(barber)
        insertInstagramPhotos(barberAggregated.instagramPhotos)
    }

    @Transaction
    suspend fun replaceShopBarbersAggregated(
        shopId: String,
        barbers: ArrayList<BarberAggregated>
    ) {
        // Clearing the shop first drops barbers absent from the new list; an empty list leaves the
        // shop with none.
        deleteByShopId(shopId)
        insertServices(barbers.map { it.barber })
        insertInstagramPhotos(barbers.flatMap { it.instagramPhotos })
    }
}
