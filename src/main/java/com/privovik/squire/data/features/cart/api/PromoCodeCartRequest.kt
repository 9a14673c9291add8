/*
 * Request body that carries an optional promo code, null unless one is supplied.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeCartRequest(
    @Json(name = "promoCode")
    val promoCode: String? = null,
)
