package com.privovik.common.trymonad.adapter

/**
 * Exception from network call (API call) and HTTP code 5xx.
 */
data class ApiCallHttp500Exception(
    val code: Int,
    val url: String,
    val causeException: Throwable,
) : Exception("$code in $url")
