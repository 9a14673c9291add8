/*
 * The contract for a store of recent searches. addResult converts a SearchResult before storing
 * it, while addSearch takes a ready RecentSearch.
 */
package com.privovik.squire.data.features.search.storage

import com.privovik.squire.data.features.search.SearchResult

interface RecentSearchesCache {

  suspend fun getRecentSearches(): List<RecentSearch>

  suspend fun addSearch(search: RecentSearch)

  suspend fun addResult(result: SearchResult)

  suspend fun clear()

}
