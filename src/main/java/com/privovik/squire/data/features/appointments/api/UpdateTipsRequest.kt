/*
 * Wraps a list of per-barber tip changes sent together in one request body.
 */
package com.privovik.squire.data.features.appointments.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body needed to update tips.
 */
@JsonClass(generateAdapter = true)
public data class UpdateTipsRequest(
    @Json(name = "tips") val tips: List<TipChangeBody>
) {
    /**
     * tipId is sent as id and, like tipPercentage, may be null; barberId and amount are non-null.
     */
    @JsonClass(generateAdapter = true)
    public data class TipChangeBody(
        @Json(name = "id") val tipId: String?,
        @Json(name = "barberId") val barberId: String,
        @Json(name = "amount") val amount: Long,
        @Json(name = "tipPercentage") val tipPercentage: Int?
    )
}
