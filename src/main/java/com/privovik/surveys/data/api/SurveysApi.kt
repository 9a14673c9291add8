/*
 * Retrofit endpoints for surveys: a GET lists a customer's campaigns and a POST sends one answer,
 * each result wrapped in Try for the caller to check as Success or Failure.
 */
package com.privovik.surveys.data.api

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SurveysApi {
    /**
     * The survey campaigns waiting for this customer.
     */
    @GET("customer/{customerId}/campaigns")
    suspend fun getCampaigns(
        @Path("customerId") customerId: String
    ): Try<List<CampaignResponse>>

    /**
     * Each call carries a single answer, addressed by the user campaign id, not by the survey id.
     */
    @POST("user-campaign/{userCampaignId}/answer")
    suspend fun answer(
        @Path("userCampaignId") userCampaignId: String,
        @Body request: SurveyAnswerRequest
    ): Try<Unit>
}
