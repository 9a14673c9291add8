/*
 * Stores recent searches as RecentSearchEntity rows through the inherited upsert.
 */
package com.privovik.squire.data.features.search.storage

import com.privovik.common.data.storage.UpsertDao

abstract class RecentSearchDao : UpsertDao<RecentSearchEntity>() {

  abstract suspend fun getAll(): List<RecentSearchEntity>

  abstract suspend fun clearAll()

  open suspend fun save(search: RecentSearch, addedAtTs: Long) {
    // The caller supplies the timestamp. The type is stored as its toString, which must give back
    // the name that valueOf expects when the row is read.
    upsert(search.run { RecentSearchEntity(sourceObjectId, shopId, searchText, addedAtTs, type.toString()) })
  }
}
