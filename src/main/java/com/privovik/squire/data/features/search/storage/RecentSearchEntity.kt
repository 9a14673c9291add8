/*
 * The flat row form of a recent search, with the type kept as a string and the time it was added.
 */
package com.privovik.squire.data.features.search.storage

class RecentSearchEntity(
    @JvmField val sourceObjectId: String,
    @JvmField val shopId: String?,
    @JvmField val searchText: String,
    @JvmField val addedAtTs: Long,
    @JvmField val typeAsString: String
)
