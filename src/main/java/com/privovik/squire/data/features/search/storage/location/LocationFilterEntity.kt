package com.privovik.squire.data.features.search.storage.location

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.storage.RecentSearch
import com.privovik.squire.data.features.search.storage.RecentSearchEntity

/**
 * The one stored filter (id [ID]). The table has no nearby column: only a nearby filter is saved
 * with a location, so a stored location is read back as nearby.
 */
@Entity(tableName = "location_filter")
class LocationFilterEntity(
    @PrimaryKey @JvmField val id: String,
    @Embedded @JvmField val recentSearch: RecentSearchEntity?,
    @Embedded @JvmField val location: Location?,
) {
    class Location(@JvmField val latitude: Double, @JvmField val longitude: Double)

    fun toDomain(): LocationFilter = LocationFilter(
        recentSearch = recentSearch?.run {
            /**
             * typeAsString holds the enum name written by from, for example BRAND. valueOf throws
             * on any string that is not a Type name.
             */
            RecentSearch(sourceObjectId, shopId, searchText, SearchResult.Type.valueOf(typeAsString))
        },
        location = location?.let { LatLon(it.latitude, it.longitude) },
        nearby = location != null,
    )

    companion object {
        const val ID = "location_filter"

        fun from(filter: LocationFilter, addedAtTs: Long): LocationFilterEntity = LocationFilterEntity(
            id = ID,
            recentSearch = filter.recentSearch?.run {
                // The save time is stored only inside the recent search, so a filter without one
                // keeps no time.
                RecentSearchEntity(sourceObjectId, shopId, searchText, addedAtTs, type.toString())
            },
            location = filter.location?.let { Location(it.lat, it.lon) },
        )
    }
}
