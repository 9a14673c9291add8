/*
 * The home list's JSON, where both the message and the shop list may be null.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.Json

data class HomeShopsResponse(
    @Json(name = "message") val message: String?,
    @Json(name = "shops") val shops: List<ShopResponse>?,
)
