/*
 * Exception type that carries only a message and extends TimberException.
 */
package com.privovik.common.utils

import com.privovik.common.logging.TimberException

class AssertionException(message: String) : TimberException(message)
