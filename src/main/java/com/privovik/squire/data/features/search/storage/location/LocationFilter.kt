package com.privovik.squire.data.features.search.storage.location

import android.os.Parcelable
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.search.storage.RecentSearch
import kotlinx.parcelize.Parcelize

/**
 * What the shop list is narrowed to: a chosen search result, a place, or shops near the user.
 */
@Parcelize
data class LocationFilter(
    val recentSearch: RecentSearch? = null,
    val location: LatLon? = null,
    val nearby: Boolean = false,
) : Parcelable {
    fun isFiltering(): Boolean = recentSearch != null || location != null

    fun isDefault(): Boolean = !isFiltering()
}
