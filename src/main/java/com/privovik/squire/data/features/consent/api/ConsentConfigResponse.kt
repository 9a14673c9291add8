package com.privovik.squire.data.features.consent.api

import com.squareup.moshi.Json

/**
 * requiredAgreements: the types the customer still has to accept ("cancellationPolicy",
 * "minimumAge", "consentPhone", "consentEmail"); acceptedAgreements: those already on record.
 */
data class ConsentConfigResponse(
    @Json(name = "requiredAgreements") val requiredAgreements: List<String>,
    @Json(name = "acceptedAgreements") val acceptedAgreements: List<String>,
    @Json(name = "minimumAge") val minimumAge: Int?
)
