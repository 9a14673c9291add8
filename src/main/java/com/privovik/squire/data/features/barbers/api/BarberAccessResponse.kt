/*
 * Reads the server's answer to a barber passcode check: which barber and shop it was checked for,
 * and whether it was valid.
 */
package com.privovik.squire.data.features.barbers.api

import com.squareup.moshi.Json

data class BarberAccessResponse(@Json(name = "barber") val barber: Passcode) {
    data class Passcode(
        @Json(name = "barberId") val barberId: String,
        @Json(name = "shopId") val shopId: String,
        @Json(name = "isValid") val isValid: Boolean,
    )
}
