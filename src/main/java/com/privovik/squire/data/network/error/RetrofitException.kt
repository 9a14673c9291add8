package com.privovik.squire.data.network.error

import retrofit2.Response
import retrofit2.Retrofit

/**
 * A failed backend call: NETWORK (no answer), HTTP (an error status, with its response) or
 * UNEXPECTED (anything else).
 */
class RetrofitException(
    message: String?,
    val url: String?,
    val response: Response<*>?,
    val kind: Kind,
    exception: Throwable?,
    val retrofit: Retrofit?,
) : RuntimeException(message, exception) {

    enum class Kind { NETWORK, HTTP, UNEXPECTED }

    /**
     * The error body read as a JSON object (a map); null when there is none.
     */
    fun body(): Any? {
        val errorBody = response?.errorBody() ?: return null
        val converter = retrofit?.responseBodyConverter<HashMap<*, *>>(HashMap::class.java, arrayOf()) ?: return null
        return converter.convert(errorBody)
    }

    companion object {
        fun unexpectedError(url: String, exception: Throwable): RetrofitException =
            RetrofitException(exception.message, url, null, Kind.UNEXPECTED, exception, null)
    }
}
