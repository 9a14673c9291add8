/*
 * Exception whose message is supplied through the overridden message property.
 */
package com.privovik.squire.utils.deeplink

class DeepLinkMalformedException(override val message: String): Exception()
