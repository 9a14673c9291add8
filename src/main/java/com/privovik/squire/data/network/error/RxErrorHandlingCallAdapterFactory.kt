/*
 * Lets Retrofit services return RxJava 2 types whose failures arrive as RetrofitException carrying
 * the request URL. Retrofit calls get once per service method; it asks the RxJava2 factory for an
 * adapter and wraps it in RxCallAdapterWrapper. On each call, adapt builds the Rx type through
 * that adapter and attaches an error handler that converts the failure. HTTP responses with status
 * 500 or above are also logged through Timber before conversion.
 */
package com.privovik.squire.data.network.error

import com.privovik.common.trymonad.adapter.ApiCallHttp500Exception
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import timber.log.Timber
import java.lang.reflect.Type

class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Built on first use; calls are subscribed on the io scheduler.
     */
    private val originalFactory: CallAdapter.Factory by lazy {
        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
    }

    // Wraps the Rx call adapter so that every error surfaces as a RetrofitException.
    class RxCallAdapterWrapper<R>(
        val retrofit: Retrofit,
        val wrappedCallAdapter: CallAdapter<R, *>
    ) : CallAdapter<R, Any> {
        companion object {
            /**
             * Maps a failure to one of three shapes. HttpException becomes Kind.HTTP with the
             * message "code-message-body". IOException becomes Kind.NETWORK. Anything else goes to
             * unexpectedError.
             */
            private fun toRetrofitException(
                wrapper: RxCallAdapterWrapper<*>,
                throwable: Throwable,
                requestUrl: String
            ): RetrofitException = when {
                throwable is HttpException -> {
                    // Server errors are reported before being converted
                    if (throwable.code() >= 500) {
                        // Only status 500 and above is logged as an error; 4xx responses are
                        // converted without it.
                        Timber.e(
                            ApiCallHttp500Exception(throwable.code(), requestUrl, throwable as Exception)
                        )
                    }
                    val response = throwable.response()
                    if (response == null) {
                        RetrofitException.unexpectedError(requestUrl, throwable)
                    } else {
                        // For a 404 "Not Found" response with body {"e":1}, the message is
                        // "404-Not Found-{"e":1}". With no error body it ends in "-". The body
                        // text comes from a clone of the source's buffer, so the error body kept
                        // in the response is not consumed.
                        RetrofitException(
                            "${response.raw().code}-${response.raw().message}-${response.errorBody()?.let {
                                it.source().buffer.clone()
                                    .asResponseBody(it.contentType(), it.contentLength())
                                    .string()
                            } ?: ""}",
                            requestUrl, response, RetrofitException.Kind.HTTP, null, wrapper.retrofit)
                    }
                }
                throwable is IOException -> {
                    // Network failures have no response and pass no Retrofit instance. A null
                    // exception message becomes "no message".
                    RetrofitException("$requestUrl; ${throwable.message ?: "no message"}", requestUrl, null, RetrofitException.Kind.NETWORK, throwable,
                        null)
                }
                else -> {
                    RetrofitException.unexpectedError(requestUrl, throwable)
                }
            }
        }

        /**
         * Returning the wrapped adapter's type means Retrofit picks the same response converter as
         * it would without the wrapper.
         */
        override fun responseType(): Type = wrappedCallAdapter.responseType()

        override fun adapt(call: Call<R>): Any {
            // The request URL is read inside each error lambda, so it is only computed when a
            // failure actually happens.
            var result = wrappedCallAdapter.adapt(call)

            // Only Completable, Single and Observable get the conversion. Any other adapted type
            // is returned as is, and its errors keep their original class.
            result = when (result) {
                is Completable -> result.onErrorResumeNext { t ->
                    Completable.error(
                        toRetrofitException(
                            this,
                            t,
                            call.request().url.toString()
                        )
                    )
                }
                is Single<*> -> result.onErrorResumeNext { t: Throwable ->
                    Single.error(
                        toRetrofitException(
                            this,
                            t,
                            call.request().url.toString()
                        )
                    )
                }
                is Observable<*> -> result.onErrorResumeNext { t: Throwable ->
                    Observable.error(
                        toRetrofitException(
                            this,
                            t,
                            call.request().url.toString()
                        )
                    )
                }
                else -> result
            }

            return result as Any
        }
    }

    /**
     * Retrofit calls this for every service method. The adapter from the delegate factory is cast
     * unchecked to CallAdapter<Any, *> so the wrapper can hold it.
     */
    override fun get(retType: Type, anno: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        return RxCallAdapterWrapper(retrofit, originalFactory.get(retType, anno, retrofit) as CallAdapter<Any, *>)
    }

    companion object {
        /**
         * Each call returns a new factory, and each factory builds its own delegate on first use.
         */
        fun create(): RxErrorHandlingCallAdapterFactory = RxErrorHandlingCallAdapterFactory()
    }
}
