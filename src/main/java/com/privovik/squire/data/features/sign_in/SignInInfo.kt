/*
 * Pairs a sign-in token with its user, whose disabledAt may be null.
 */
package com.privovik.squire.data.features.sign_in

import com.privovik.squire.data.features.customers.Customer

import java.time.ZonedDateTime

data class SignInInfo(
    val token: String,
    val user: AuthUser
) {
    data class AuthUser(
        val disabledAt: ZonedDateTime?,
        val customer: Customer
    )
}
