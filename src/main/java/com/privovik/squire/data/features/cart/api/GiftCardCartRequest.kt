/*
 * Request body that carries an optional gift card code, null by default.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GiftCardCartRequest(
    @Json(name = "giftCardCode")
    val giftCardCode: String? = null,
)
