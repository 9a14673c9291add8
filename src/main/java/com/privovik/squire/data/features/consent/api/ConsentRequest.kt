/*
 * Request body listing the agreement types one customer accepted at a shop.
 */
package com.privovik.squire.data.features.consent.api

import com.squareup.moshi.Json

data class ConsentRequest(
    @Json(name = "customerId") val customerId: String,
    @Json(name = "acceptedAgreements") val acceptedAgreements: List<String>
)
