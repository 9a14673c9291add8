/*
 * Token kinds: JSON card maps to CARD, and UNKNOWN uses its own constant name.
 */
package com.privovik.common.data.payment.payfac

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TokenType {

    @Json(name = "card")
    CARD,
    UNKNOWN
}
