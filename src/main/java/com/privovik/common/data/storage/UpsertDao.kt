/*
 * insert and insertAll skip rows whose key is already stored and return -1 for each skipped row.
 * upsert and upsertAll then update exactly those rows, with the insert and update inside one
 * transaction.
 */
package com.privovik.common.data.storage

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Room DAO base that inserts a row, or updates it when its key is already stored.
 */
abstract class UpsertDao<T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(entities: List<T>): List<Long>

    @Update
    abstract suspend fun update(entity: T)

    @Update
    abstract suspend fun updateAll(entities: ArrayList<T>)

    @Transaction
    open suspend fun upsert(entity: T) {
        if (insert(entity) == -1L) update(entity)
    }

    @Transaction
    open suspend fun upsertAll(entities: ArrayList<T>) {
        val ids = insertAll(entities)
        // The insert ids line up with the input list by index. For example, ids [5, -1, 7] send
        // only the second entity to updateAll.
        val existing = entities.filterIndexed { index, _ -> ids[index] == -1L }
        // updateAll is skipped when every row was new.
        if (existing.isNotEmpty()) updateAll(ArrayList(existing))
    }
}
