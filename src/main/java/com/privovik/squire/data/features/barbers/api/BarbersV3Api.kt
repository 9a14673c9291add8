/*
 * Declares the Retrofit endpoints for a single barber, a shop's professionals, passcode checks and
 * barber search. Each is a suspend call that returns its body wrapped in Try. The path parameters
 * fill the braces in each URL.
 */
package com.privovik.squire.data.features.barbers.api

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BarbersV3Api {
    /**
     * BarberResponse fails to parse without photos and shop keys, and the include query asks for
     * both.
     */
    @GET("barber/{barberId}?include=photos,shop")
    suspend fun getBarber(
        @Path("barberId") barberId: String
    ): Try<BarberResponse>

    @GET("barber/{barberId}/extension")
    suspend fun getBarberExtension(
        @Path("barberId") barberId: String
    ): Try<BarberAssets>

    /**
     * A single call returns at most 100 professionals, sorted by order ascending and then newest
     * first. There is no paging parameter.
     */
    @GET("shop/{shopId}/professional?include=photos,shop&limit=100&sortBy=order:asc,createdAt:desc")
    suspend fun getProfessionals(
        @Path("shopId") shopId: String
    ): Try<List<ProfessionalResponse>>

    @GET("shop/{shopId}/professional/{barberId}?include=photos,shop")
    suspend fun getProfessional(
        @Path("shopId") shopId: String,
        @Path("barberId") barberId: String
    ): Try<ProfessionalResponse>

    /**
     * The passcode travels in the request body, not in the path.
     */
    @POST("barber/validate/{barberId}")
    suspend fun validateBarberAccess(
        @Path("barberId") barberId: String,
        @Body passcode: BarberAccessRequest
    ): Try<BarberAccessResponse>

    /**
     * The search text goes in the term query parameter.
     */
    @GET("search/indy-custom-app-barbers")
    suspend fun searchBarbers(
        @Query("term") query: String
    ): Try<List<ProfessionalSearchResponse>>
}
