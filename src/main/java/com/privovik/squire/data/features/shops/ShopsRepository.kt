package com.privovik.squire.data.features.shops

import com.privovik.common.trymonad.Try
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.search.storage.location.LocationFilterCache
import com.privovik.squire.data.features.search.toSearchResult
import javax.inject.Inject

/**
 * The brand's shops: near a place or near the user, by name, or one by id. locationFilterStore
 * keeps the filter the list was last shown with.
 */
class ShopsRepository @Inject constructor(
    private val api: ShopsApi,
    private val brandInfoProvider: BrandInfoProvider,
    val locationFilterStore: LocationFilterCache,
) {
    suspend fun getShop(shopId: String): Try<Shop> = when (val result = api.getShop(shopId)) {
        is Try.Success -> Try.Success(result.value.toShop())
        is Try.Failure -> result
    }

    /**
     * At most maxCountOverride shops, nearest first to the filter's place; a chosen shop (recent
     * search of a shop) comes with it.
     */
    suspend fun loadShops(locationFilter: LocationFilter, maxCountOverride: Int): Try<HomeShops> {
        val location = locationFilter.location
        val result = api.getHomeShops(
            brandId = brandInfoProvider.brandId.value,
            limit = maxCountOverride,
            shopId = locationFilter.recentSearch?.shopId,
            latitude = location?.lat,
            longitude = location?.lon,
        )
        return when (result) {
            is Try.Success -> Try.Success(HomeShops(result.value.message ?: "", result.value.shops?.map { it.toShop() }))
            is Try.Failure -> result
        }
    }

    suspend fun search(term: String): Try<List<SearchResult>> =
        when (val result = api.search(term, brandInfoProvider.brandId.value)) {
            is Try.Success -> Try.Success(result.value.map { it.toSearchResult() })
            is Try.Failure -> result
        }
}
