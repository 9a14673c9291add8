package com.privovik.surveys.data.api

import com.squareup.moshi.Json

/**
 * rating for a rating question, text for an open one.
 */
data class SurveyAnswerRequest(
    @Json(name = "questionId") val questionId: String,
    @Json(name = "rating") val rating: Int?,
    @Json(name = "text") val text: String?
)
