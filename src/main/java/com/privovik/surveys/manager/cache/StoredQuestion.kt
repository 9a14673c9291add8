/*
 * Pairs a campaign id with its questions, forming the JSON record the surveys cache stores per
 * key.
 */
package com.privovik.surveys.manager.cache

import com.privovik.surveys.data.api.CampaignResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredQuestion(
    @Json(name = "userCampaignId") val userCampaignId: String,
    @Json(name = "questions") val questions: List<CampaignResponse.Survey.Question>
)
