/*
 * Holds one error entry from an error body; key may be absent, message is required.
 */
package com.privovik.common.trymonad.adapter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KeyedErrorMessage(
    @Json(name = "key") val key: String?,
    @Json(name = "message") val message: String
)
