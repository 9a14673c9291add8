package com.privovik.squire.data.features.services.api

import com.privovik.common.trymonad.Try
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Paths start with a slash, so Retrofit resolves them from the host root and drops any path on the
 * base URL.
 */
interface ServicesV3Api {
  /**
   * Gets a [List] of [ShopServiceResponse] providers by the shop
   */
  @GET("/v2/shop/{shopId}/service")
  suspend fun getShopServices(
    @Path("shopId") shopId: String
  ): Try<List<ShopServiceResponse>>

  /**
   * Gets a [List] of [BarberServiceResponse] providers by the barber
   */
  @GET("/v2/shop/{shopId}/barber/{barberId}/service")
  suspend fun getBarberServices(
    @Path("shopId") shopId: String,
    @Path("barberId") barberId: String
  ): Try<List<BarberServiceResponse>>
}
