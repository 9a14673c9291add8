package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.Json

/**
 * The details a booking needs from the customer.
 */
data class UpdateCustomerRequiredInformationRequest(
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "email") val email: String,
    @Json(name = "phone") val phone: String,
)
