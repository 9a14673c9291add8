package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.Json

/**
 * Books the cart. customer is sent for a customer without an account (or with new details); the
 * reserve flags book without taking the payment now.
 */
data class CartCheckoutRequest(
    @Json(name = "cartId") val cartId: String,
    @Json(name = "customer") val customer: Customer?,
    @Json(name = "reserveWithPaymentInfo") val reserveWithPaymentInfo: Boolean,
    @Json(name = "reserveWithoutPaymentInfo") val reserveWithoutPaymentInfo: Boolean,
) {
    data class Customer(
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String,
        @Json(name = "email") val email: String,
        @Json(name = "phoneNumber") val phoneNumber: String,
    )
}
