/*
 * Implements the recent-search cache on top of RecentSearchDao. It turns entities back into
 * RecentSearch on read and stamps each save with the current time from the injected provider.
 */
package com.privovik.squire.data.features.search.storage

import com.privovik.common.time.CurrentTimeProvider
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.SearchResult.Type
import javax.inject.Inject

class RoomRecentSearch @Inject constructor(
    private val recentSearchDao: RecentSearchDao,
    private val timeProvider: CurrentTimeProvider
) : RecentSearchesCache {

  /**
   * Rows come back in whatever order getAll returns. valueOf throws if a stored type string no
   * longer names a Type constant.
   */
  override suspend fun getRecentSearches() = recentSearchDao.getAll().map { entity ->
    RecentSearch(searchText = entity.searchText,
        sourceObjectId = entity.sourceObjectId,
        shopId = entity.shopId,
        type = Type.valueOf(entity.typeAsString))
  }

  override suspend fun addResult(result: SearchResult) {
    // addResult goes through addSearch, so both paths are timestamped the same way.
    addSearch(result.toRecentSearch())
  }

  override suspend fun addSearch(search: RecentSearch) {
    recentSearchDao.save(search, timeProvider.now())
  }

  override suspend fun clear() {
    recentSearchDao.clearAll()
  }
}
