package com.privovik.squire.data.features.sign_in

import moshi.Json
import moshi.JsonClass

/**
 * Request body with a single required "username" key.
 */
@JsonClass(generateAdapter = true)
data class UsernameRequestCodeRequest(
    @Json(name = "username")
    val username: String,
)
