package com.privovik.surveys.data.api

import com.squareup.moshi.Json

data class CampaignResponse(
    @Json(name = "userCampaignId") val userCampaignId: String,
    @Json(name = "survey") val survey: Survey
) {
    data class Survey(
        @Json(name = "id") val id: String,
        @Json(name = "questions") val questions: List<Question>
    ) {
        /**
         * A rating from min to max, each end with its label; with no range the question is open.
         */
        data class Question(
            @Json(name = "id") val id: String,
            @Json(name = "text") val text: String,
            @Json(name = "min") val min: Int?,
            @Json(name = "minText") val minText: String?,
            @Json(name = "max") val max: Int?,
            @Json(name = "maxText") val maxText: String?
        )
    }
}
