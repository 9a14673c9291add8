/*
 * Sign-up request body in which every name, phone and email field is required, along with nested
 * username and password credentials.
 */
package com.privovik.squire.data.features.sign_in

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpRequest(
	@Json(name = "user")
	val user: SignupUser,
	@Json(name = "firstName")
	val firstName: String,
	@Json(name = "lastName")
	val lastName: String,
	@Json(name = "phone")
	val phone: String,
	@Json(name = "email")
	val email: String
) {
	/**
	 * Credentials nested under "user"; kind defaults to 0 when it is not given.
	 */
	@JsonClass(generateAdapter = true)
	data class SignupUser(
		@Json(name = "username")
		val username: String,
		@Json(name = "password")
		val password: String,
		@Json(name = "kind")
		val kind: Int = 0
	)
}
