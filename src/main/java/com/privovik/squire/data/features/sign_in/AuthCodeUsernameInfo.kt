/*
 * Customer id with an optional phoneLast4 and an optional email.
 */
package com.privovik.squire.data.features.sign_in

data class AuthCodeUsernameInfo(
    val customerId: String,
    val phoneLast4: String?,
    val email: String?
)
