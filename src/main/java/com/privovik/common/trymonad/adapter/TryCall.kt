/*
 * Wraps a Retrofit call so that outcomes reach the caller as a successful Response holding Try: a
 * 2xx body becomes Try.Success, while HTTP error codes, I/O failures, JSON contract errors and
 * other exceptions become Try.Failure with a classified exception. Synchronous execute and
 * asynchronous enqueue both route through the companion functions mapResponse and mapFailure.
 * These functions also log each failure through Timber at a level chosen by its kind. The
 * companion's errorPredicates map is shared by all TryCall instances and lets matching checks
 * lower HTTP error logs to warnings.
 */
package com.privovik.common.trymonad.adapter

import com.privovik.common.network.SquireException
import com.privovik.common.network.authenticator.TokenExpiredException
import com.privovik.common.trymonad.Try
import com.squareup.moshi.JsonDataException


import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Predicate
import timber.log.Timber

class TryCall<T>(proxy: Call<T>) : CallDelegate<T, Try<T>>(proxy) {
    /**
     * Clones the underlying call so the copy can run again; the wrapper holds no state besides
     * proxy.
     */
    override fun cloneCall(): TryCall<T> = TryCall(proxy.clone())

    override fun enqueueCall(callback: Callback<Try<T>>) {
        // Raw results from proxy are mapped and passed to the caller's callback along with this
        // TryCall, not proxy.
        proxy.enqueue(TryCallback(this, callback))
    }

    /**
     * Exceptions from proxy.execute, and any thrown while mapping its response, become a
     * Try.Failure response instead of propagating.
     */
    override fun executeCall(): Response<Try<T>> = try {
        mapResponse(proxy, proxy.execute())
    } catch (ex: Exception) {
        mapFailure(proxy, ex)
    }

    private class TryCallback<T>(
        val tryCall: TryCall<T>,
        val callback: Callback<Try<T>>,
    ) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            callback.onResponse(tryCall, mapResponse(call, response))
        }

        override fun onFailure(call: Call<T>, error: Throwable) {
            // Failures are also delivered through callback.onResponse, so the caller's failure method is
            // never called from here.
            callback.onResponse(tryCall, mapFailure(call, error))
        }
    }

    /**
     * Bundles the status code and parsed message so errorPredicates can test them.
     */
    internal class HttpErrorInfo(val code: Int, val message: SquireException.HttpException.ErrorMessage)

    companion object {
        /**
         * Lives in the companion, so it is shared by every TryCall, and it is keyed by a name;
         * ConcurrentHashMap allows removal while other threads map responses.
         */
        private val errorPredicates = ConcurrentHashMap<String, Predicate<HttpErrorInfo>>()

        /**
         * Expects the text to be a JSON array of {key, message} objects; an entry without a key
         * gets unknown_key_ plus its index, and a repeated key keeps the last message. E.g.
         * [{"message":"a"},{"key":"x","message":"b"}] gives unknown_key_0 to a and x to b.
         */
        private fun parseErrorMessages(rawMessage: String): Map<String, String> {
            return (listErrorsAdapter.fromJson(rawMessage) as List<KeyedErrorMessage>)
                .mapIndexed { i, it ->
                    val key = it.key ?: "unknown_key_$i"
                    key to it.message
                }.toMap()
        }

        /**
         * Always returns Response.success, so callers see failures only inside Try; the real
         * status code stays in the HttpException.
         */
        private fun <T> mapResponse(call: Call<T>, response: Response<T>): Response<Try<T>> {
            return Response.success(
                if (response.isSuccessful) {
                    Try.Success(response.body() as T)
                } else {
                    val errorBody = response.errorBody()!!
                    // string() consumes the error body, so rawMessage is the only copy kept.
                    val rawMessage = errorBody.string()
                    // A message that is itself a keyed JSON list gives Multiple, and a plain
                    // message string gives Single; a body that is not JSON or lacks message gives
                    // Unexpected. E.g. {"code":"E1","message":"Bad"} yields Single("E1", "Bad").
                    val formattedMessage = try {
                        val json = JSONObject(rawMessage)
                        // A missing or empty code field becomes null rather than an empty string.
                        val code = json.optString("code").ifEmpty { null }
                        val message = json.getString("message")
                        try {
                            SquireException.HttpException.ErrorMessage.Multiple(code, parseErrorMessages(message))
                        } catch (ex: Throwable) {
                            SquireException.HttpException.ErrorMessage.Single(code, message)
                        }
                    } catch (ex: Throwable) {
                        SquireException.HttpException.ErrorMessage.Unexpected
                    }
                    val url = call.request().url.toString()
                    val err = SquireException.HttpException(
                        url = url,
                        code = response.code(),
                        message = formattedMessage,
                        rawResult = rawMessage,
                    )
                    val code = err.code
                    val urlErr = err.url
                    // Only the log level depends on status. 5xx goes to wtf, and 401 on a URL
                    // containing refresh-token is logged as TokenExpiredException. Other codes log
                    // as errors, or as warnings when any registered predicate matches.
                    when {
                        code >= 500 -> ApiCallHttp500Exception(code, urlErr, err).let(Timber.Forest::wtf)
                        (code == 401 && (urlErr).contains("refresh-token")) -> Timber.e(
                            TokenExpiredException(
                                err.message,
                                err
                            )
                        )

                        else -> {
                            val errorInfo = HttpErrorInfo(code, err.errorMessage)
                            when {
                                errorPredicates.isNotEmpty() && errorPredicates.values.any { it.test(errorInfo) } ->
                                    Timber.w(err)

                                else -> Timber.e(err)
                            }
                        }
                    }
                    // The failure carries the HttpException itself, not the wrappers built only
                    // for logging above.
                    Try.Failure(err)
                }
            )
        }

        private fun <T> mapFailure(call: Call<*>, e: Throwable): Response<Try<T>> {
            val method = call.request().method
            val url = call.request().url.toString()

            // Order matters: cancellation is tested first, and it matches only the exact
            // InterruptedIOException class, so subclasses such as SocketTimeoutException fall
            // through to the timeout branch.
            val exceptionForEvent: Exception = when (e) {
                is IOException -> {
                    val apiException = when {
                        (call.isCanceled || (e.javaClass == InterruptedIOException::class.java)) -> {
                            // Cancelled GET calls log at warn, other methods at debug.
                            ApiCallWasCancelledException(method, url, e).also {
                                if (method.equals("get", ignoreCase = true)) {
                                    Timber.w(it, "Network call error")
                                } else {
                                    Timber.d(it, "Network call error")
                                }
                            }
                        }

                        (e is UnknownHostException) -> {
                            ApiCallDnsUnresolvedException(method, url, e).also {
                                Timber.w(it, "Network call error")
                            }
                        }

                        (e is ConnectException) -> {
                            // A failed or refused connection is reported as a timeout, logged at
                            // debug.
                            ApiCallTimeoutException(method, url, e).also {
                                Timber.d(it, "Network call error")
                            }
                        }

                        e is InterruptedIOException -> {
                            ApiCallTimeoutException(method, url, e).also {
                                Timber.w(it, "Network call error")
                            }
                        }

                        else -> {
                            ApiCallIOException(method, url, e).also {
                                Timber.d(it, "Network call error")
                            }
                        }
                    }

                    // Every IOException case ends wrapped in NetworkException with a method-to-url
                    // message.
                    SquireException.NetworkException(apiException, "$method to $url")
                }

                is JsonDataException -> {
                    // JsonDataException means the body did not match the expected shape;
                    // DataContractError is logged at wtf and returned without a NetworkException
                    // wrapper.
                    val method = call.request().method
                    val url = call.request().url.toString()

                    DataContractError(method, url, e).also {
                        Timber.wtf(it)
                    }
                }

                else -> SquireException.UnexpectedException(e).also {
                    Timber.d(it, "Unexpected network call error in $method $url")
                }
            }
            return Response.success(Try.Failure(exceptionForEvent))
        }

        /**
         * Removes a predicate by its name; an absent name changes nothing.
         */
        fun removeErrorPredicate(predicate: String) {
            errorPredicates.remove(predicate)
        }
    }
}
