/*
 * Request body holding customerId and email, serialized by a generated Moshi adapter.
 */
package com.privovik.squire.data.features.sign_in

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailRequestCodeRequest(
    @Json(name = "customerId")
    val customerId: String,

    @Json(name = "email")
    val email: String
)
