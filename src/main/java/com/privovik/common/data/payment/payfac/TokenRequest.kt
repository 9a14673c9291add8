/*
 * Request body for token creation: a type string plus card data, with every card field sent as a
 * string and only the zip code optional.
 */
package com.privovik.common.data.payment.payfac

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenRequest(
    @Json(name = "type") val type: String,
    @Json(name = "data") val data: CardData
) {
    @JsonClass(generateAdapter = true)
    class CardData(
        @Json(name = "number") val number: String,
        @Json(name = "expYear") val expYear: String,
        @Json(name = "expMonth") val expMonth: String,
        @Json(name = "cvc") val cvc: String,
        @Json(name = "zipCode") val zipCode: String?
    )
}
