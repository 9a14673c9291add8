/*
 * The availability endpoints as a Retrofit interface. Each method returns Try, so Retrofit needs a
 * call adapter that yields Try. The barber endpoints take a duration, the shop endpoints take a
 * services string, and the group endpoint posts a body.
 */
package com.privovik.squire.data.features.times

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Dates are ISO days (2024-05-31). duration is the total length of the chosen services in minutes;
 * services lists them as "serviceId:minutes" joined by ";".
 */
interface AvailabilityTimesApi {
    /**
     * The days from startDate to endDate for one barber, for a booking of duration minutes.
     */
    @GET("barber/{barberId}/availability")
    suspend fun getBarberAvailability(
        @Path("barberId") barberId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("duration") duration: Long
    ): Try<List<AvailabilityDayResponse>>

    /**
     * The barber's next free time at shopId, searching from startDate.
     */
    @GET("barber/{barberId}/next-available-time")
    suspend fun getBarberNextAvailableTime(
        @Path("barberId") barberId: String,
        @Query("shopId") shopId: String,
        @Query("startDate") startDate: String,
        @Query("duration") duration: Long
    ): Try<NextBarberAvailableTimeResponse>

    /**
     * A POST, because the group request goes in the body while the dates stay in the query.
     */
    @POST("shop/{shopId}/group-availability")
    suspend fun getGroupApptAvailability(
        @Path("shopId") shopId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Body request: GroupApptAvailabilityDayRequest
    ): Try<List<GroupApptAvailabilityDayResponse>>

    /**
     * Shop-wide availability, with services in the format above, for example "a1:30;b2:15".
     */
    @GET("shop/{shopId}/availability")
    suspend fun getShopAvailability(
        @Path("shopId") shopId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("services") services: String
    ): Try<List<AvailabilityDayResponse>>

    /**
     * The shop's next free time from startDate. The answer names the barber who has it.
     */
    @GET("shop/{shopId}/next-available-time")
    suspend fun getShopNextAvailableTime(
        @Path("shopId") shopId: String,
        @Query("startDate") startDate: String,
        @Query("services") services: String
    ): Try<NextShopAvailableTimeResponse>
}
