/*
 * Describes how complete a customer's profile is, as a code, the fields still missing, and an
 * optional customer record.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileStateResponse(
    @Json(name = "code") val code: Code,
    @Json(name = "missingFields") val missingFields: List<MissingField>,
    @Json(name = "customer") val customer: CustomerResponse?
) {
    /**
     * generateAdapter = false leaves these enums to Moshi's built-in enum handling, which maps the
     * lowercase strings in the Json annotations to the constants.
     */
    @JsonClass(generateAdapter = false)
    public enum class Code {
        @Json(name = "complete") COMPLETE,
        @Json(name = "incomplete") INCOMPLETE,
        @Json(name = "insufficient") INSUFFICIENT
    }

    @JsonClass(generateAdapter = false)
    public enum class MissingField {
        @Json(name = "email") EMAIL,
        @Json(name = "lastName") LAST_NAME,
        @Json(name = "phone") PHONE
    }
}
