package com.privovik.common.trymonad.adapter

import java.io.IOException

/**
 * Exception from network call (API call).
 */
internal data class ApiCallDnsUnresolvedException(
    val method: String,
    val url: String,
    val causeException: Throwable,
) : IOException("$method to $url")
