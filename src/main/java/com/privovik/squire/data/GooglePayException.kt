/*
 * Exception whose message comes from an optional constructor argument.
 */
package com.privovik.squire.data

class GooglePayException(override val message: String? = null) : Exception()
