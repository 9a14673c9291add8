/*
 * Exception whose message the caller supplies through an overridden property.
 */
package com.privovik.squire.utils.deeplink

class UnknownDeepLinkException(override val message: String) : Exception()
