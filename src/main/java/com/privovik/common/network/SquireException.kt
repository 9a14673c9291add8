package com.privovik.common.network

/**
 * The errors of the app's network calls, as the Try call adapter reports them.
 */
sealed class SquireException(message: String?, cause: Throwable?) : Exception(message, cause) {

    /** The server answered with an error status; [errorMessage] is what its body said. */
    class HttpException(
        val url: String,
        val code: Int,
        message: ErrorMessage,
        val rawResult: String?,
    ) : SquireException("HTTP $code in $url", null) {
        val errorMessage: ErrorMessage = message

        sealed class ErrorMessage {
            data class Single(@JvmField val code: String?, @JvmField val message: String) : ErrorMessage()

            data class Multiple(val code: String?, val messages: Map<String, String>) : ErrorMessage()

            object Unexpected : ErrorMessage()
        }
    }

    /** The call never got an answer (cancelled, timed out, host unknown, I/O). */
    class NetworkException(cause: Throwable, message: String) : SquireException(message, cause)

    class UnexpectedException(cause: Throwable) : SquireException(cause.message, cause)
}
