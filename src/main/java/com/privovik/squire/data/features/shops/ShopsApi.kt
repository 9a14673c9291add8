/*
 * Retrofit interface for the shop endpoints: one shop by id, a term search and the home list of
 * shops for a brand. Each is a suspend call whose body comes back wrapped in Try.
 */
package com.privovik.squire.data.features.shops

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.search.SearchResponse

interface ShopsApi {
    /**
     * The include list asks the server to embed related resources such as services, photos,
     * address, waiting lists, static map and brand in the shop reply.
     */
    @GET(
        "shop/{shopId}?include=services,photos,address,reward,schedules,waitingLists," +
                "logo,staticMap,brand"
    )
    suspend fun getShop(@Path("shopId") shopId: String): Try<ShopResponse>

    @GET("search")
    suspend fun search(
        @Query("term") term: String,
        @Query("filters[brandId]") brandId: String?
    ): Try<List<SearchResponse>>

    /**
     * The shopId, lat and lng queries are nullable, and Retrofit leaves a query out of the URL
     * when its value is null.
     */
    @GET("home/{brandId}?include=photos,address,brand,waitingLists")
    suspend fun getHomeShops(
        @Path("brandId") brandId: String?,
        @Query("limit") limit: Int,
        @Query("shopId") shopId: String?,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): Try<HomeShopsResponse>
}
