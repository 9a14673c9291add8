/*
 * Exception for Google sign-in failures whose message defaults to null.
 */
package com.privovik.squire.data

class GoogleSignInException(override val message: String? = null) : Exception()
