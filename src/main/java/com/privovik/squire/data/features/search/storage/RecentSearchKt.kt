/*
 * Maps a SearchResult to the RecentSearch kept in history, choosing the display text and shop id
 * by result type.
 */
@file:JvmName("RecentSearchKt")

package com.privovik.squire.data.features.search.storage

import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.SearchResult.Type

internal fun SearchResult.toRecentSearch() = RecentSearch(
    sourceObjectId = objectId,
    searchText = when (type) {
      // Each branch falls back to an empty string when its matching sub-result is null.
      Type.SHOP -> shopResult?.name.orEmpty()
      Type.BARBER -> barberResult?.name.orEmpty()
      Type.ADDRESS -> address?.let { address ->
          buildString {
            // Example: street "Main St" and city "Oslo" give "Main St, Oslo", while a blank street
            // with city "Oslo" gives ", Oslo".
            address.street?.takeIf { it.isNotBlank() }?.let(::append)
            if (address.city.isNotBlank()) append(", ${address.city.orEmpty()}")
          }
        }.orEmpty()
      Type.BRAND -> brandResult?.name.orEmpty()
    },
    shopId = when (type) {
      // A shop result is its own shop, so its object id is reused as the shop id; brands get none.
      Type.SHOP -> objectId
      Type.BARBER, Type.ADDRESS -> shopId
      Type.BRAND -> null
    },
    type = type
)
