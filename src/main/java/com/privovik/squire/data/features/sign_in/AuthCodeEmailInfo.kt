/*
 * Immutable value pairing a customer id with an email string.
 */
package com.privovik.squire.data.features.sign_in

data class AuthCodeEmailInfo(
    val customerId: String,
    val email: String
)
