/*
 * Exception type carrying a message and cause for an expired token.
 */
package com.privovik.common.network.authenticator

class TokenExpiredException(message: String?, cause: Throwable?) : Exception(message, cause)
