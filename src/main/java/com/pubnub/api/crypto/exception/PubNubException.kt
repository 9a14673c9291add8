/*
 * Exception that carries an optional PubNub error, a jso string, a status code and the affected
 * Retrofit call; errorMessage becomes the Exception message.
 */
package com.pubnub.api.crypto.exception

import com.pubnub.api.PubNubError
import retrofit2.Call as AffectedCall

data class PubNubException(
    val errorMessage: String? = null,
    val pubnubError: PubNubError? = null,
    val jso: String? = null,
    val statusCode: Int = 0,
    val affectedCall: AffectedCall<*>? = null
) : Exception(errorMessage) {

    /**
     * Copies the error's message; the other fields keep their defaults, so statusCode is 0.
     */
    constructor(pubnubError: PubNubError) : this(pubnubError.message, pubnubError)
}
