/*
 * Immutable value pairing a customer id with a phone string.
 */
package com.privovik.squire.data.features.sign_in

data class AuthCodePhoneInfo(
    val customerId: String,
    val phone: String
)
