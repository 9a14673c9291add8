/*
 * Loads and stores the one location filter that the shop list uses.
 */
package com.privovik.squire.data.features.search.storage.location

interface LocationFilterCache {
    suspend fun loadLocationFilter(): LocationFilter

    suspend fun saveLocationFilter(filter: LocationFilter)
}
