/*
 * Holds a token and an AuthUser that wraps a Customer.
 */
package com.privovik.squire.data.features.sign_in

import com.privovik.squire.data.features.customers.Customer

data class SignUpInfo(
	val token: String,
	val user: AuthUser
) {
	data class AuthUser(val customer: Customer)
}
