/*
 * A LocationFilterCache backed by LocationFilterDao, which stamps each save with the current time.
 */
package com.privovik.squire.data.features.search.storage.location

import com.privovik.common.time.CurrentTimeProvider
import javax.inject.Inject

class RoomLocationFilterCache @Inject constructor(
    private val locationFilterDao: LocationFilterDao,
    private val timeProvider: CurrentTimeProvider,
) : LocationFilterCache {
    /**
     * With nothing stored the filter is the default one.
     */
    override suspend fun loadLocationFilter(): LocationFilter =
        locationFilterDao.getFirstLocationFilter()?.toDomain() ?: LocationFilter()

    override suspend fun saveLocationFilter(filter: LocationFilter) {
        // now() is passed as addedAtTs, and it is stored only when the filter carries a recent
        // search.
        locationFilterDao.saveLocationFilter(timeProvider.now(), filter)
    }
}
