package com.privovik.squire.data.features.search.storage

/**
 * typeAsString must match a SearchResult.Type constant name, or reading the row back fails.
 */
class RecentSearchEntity(
    val sourceObjectId: String,
    val shopId: String?,
    val searchText: String,
    val addedAtTs: Long,
    val typeAsString: String
)
