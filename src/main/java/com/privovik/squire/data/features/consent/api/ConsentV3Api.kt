package com.privovik.squire.data.features.consent.api

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConsentV3Api {
    /**
     * The agreements a shop asks for. A known customer is named by customerId; a new one by the
     * contact details given so far. Null parameters are left out.
     */
    @GET("shop/{shopId}/consent")
    suspend fun getConsentConfig(
        @Path("shopId") shopId: String,
        @Query("customerId") customerId: String?,
        @Query("firstName") firstName: String?,
        @Query("lastName") lastName: String?,
        @Query("phone") phone: String?,
        @Query("email") email: String?
    ): Try<ConsentConfigResponse>

    /**
     * Stores the agreements that a customer accepted at this shop.
     */
    @POST("shop/{shopId}/consent")
    suspend fun saveConsent(
        @Path("shopId") shopId: String,
        @Body request: ConsentRequest
    ): Try<Unit>
}
