/*
 * Room access to the location_filter table, which keeps a single row.
 */
package com.privovik.squire.data.features.search.storage.location

import androidx.room.Dao
import androidx.room.Query
import com.privovik.common.data.storage.UpsertDao

@Dao
abstract class LocationFilterDao : UpsertDao<LocationFilterEntity>() {

    /**
     * LIMIT 1 returns that row, or null while nothing has been saved.
     */
    @Query("SELECT * FROM location_filter LIMIT 1")
    abstract suspend fun getFirstLocationFilter(): LocationFilterEntity?

    open suspend fun saveLocationFilter(addedAtTs: Long, filter: LocationFilter) {
        upsert(LocationFilterEntity.from(filter, addedAtTs))
    }
}
