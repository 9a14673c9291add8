/*
 * Request body for signing in with an email verification code, where customerId and the token are
 * required and email, phone and lastName default to null.
 */
package com.privovik.squire.data.features.sign_in

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInWithEmailCodeRequest(
	@Json(name = "customerId")
	val customerId: String,
	@Json(name = "emailVerificationToken")
	val emailVerificationToken: String,
	@Json(name = "email")
	val email: String? = null,
	@Json(name = "phone")
	val phone: String? = null,
	@Json(name = "lastName")
	val lastName: String? = null
)
