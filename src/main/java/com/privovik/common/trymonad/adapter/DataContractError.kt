package com.privovik.common.trymonad.adapter

/**
 * Exception of parsing error (incorrect structure of response, unexpected JSON payload).
 */
data class DataContractError(
    val method: String,
    val url: String,
    val causeException: Throwable,
) : Exception("$method in $url, ${causeException.message}")
