package com.privovik.squire.data.network.error

import au.g0_2
import au.k_2
import bu.d_2
import bu.h_2
import com.privovik.common.trymonad.adapter.ApiCallHttp500Exception
import mt.b_2
import mt.o_2
import mt.w_2
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import wt.n_2
import xc.a_2
import java.io.IOException
import java.lang.reflect.Type

/**
 * Every adapter from the delegate factory is wrapped, so only the three handled result types get
 * their errors converted.
 */
class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Built on first use, so a null from iu.e_2.b throws "scheduler == null" at the first get, not
     * when this factory is constructed.
     */
    private val originalFactory: CallAdapter.Factory by lazy {
        val scheduler = iu.e_2.b ?: throw NullPointerException("scheduler == null")
        z00.j_2(scheduler)
    }

    // Wraps the Rx call adapter so that every error surfaces as a RetrofitException.
    class RxCallAdapterWrapper<R>(
        val retrofit: Retrofit,
        val wrappedCallAdapter: CallAdapter<R, *>
    ) : CallAdapter<R, Any> {
        companion object {
            private fun toRetrofitException(
                wrapper: RxCallAdapterWrapper<*>,
                throwable: Throwable,
                requestUrl: String
            ): RetrofitException = when {
                // HttpException is checked before IOException; anything matching neither becomes
                // an unexpected error.
                throwable is HttpException -> {
                    // Server errors are reported before being converted
                    if (throwable.code() >= 500) {
                        // Only status 500 and above is handed to d10.e_2.a.f; 4xx responses are
                        // converted without it.
                        d10.e_2.a.f(
                            ApiCallHttp500Exception(throwable.code(), requestUrl, throwable as Exception)
                        )
                    }
                    val response = throwable.response()
                    if (response == null) {
                        RetrofitException.unexpectedError(requestUrl, throwable)
                    } else {
                        // Message is "code-message-body", for example "404-Not Found-{...}", with
                        // an empty body part when there is no error body. The body is read from a
                        // clone of the buffer, so the original stays unread in response.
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
                    // Keeps the IOException as the cause and falls back to "no message" when it
                    // has none; no Retrofit instance is attached.
                    RetrofitException("$requestUrl; ${throwable.message ?: "no message"}", requestUrl, null, RetrofitException.Kind.NETWORK, throwable,
                        null)
                }
                else -> {
                    RetrofitException.unexpectedError(requestUrl, throwable)
                }
            }
        }

        /**
         * Delegated unchanged so Retrofit converts the body to the same type as without the
         * wrapper.
         */
        override fun responseType(): Type = wrappedCallAdapter.responseType()

        override fun adapt(call: Call<R>): Any {
            var result = wrappedCallAdapter.adapt(call)

            // Results of any other type are returned as is, with their errors left unconverted.
            result = when (result) {
                is b_2 -> n_2(result) { t ->
                    wt.e_2(
                        toRetrofitException(
                            this,
                            t,
                            call.request().url.toString()
                        )
                    )
                }
                is w_2<*> -> h_2(result) { t ->
                    d_2(
                        a_2(
                            toRetrofitException(
                                this,
                                t,
                                call.request().url.toString()
                            ),
                            3
                        )
                    )
                }
                is o_2<*> -> g0_2(
                    result, {
                        k_2(
                            a_2(
                                toRetrofitException(
                                    this,
                                    it,
                                    call.request().url.toString()
                                ),
                                3
                            )
                        )
                    },
                    false
                )
                else -> result
            }

            return result as Any
        }
    }

    override fun get(retType: Type, anno: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        return RxCallAdapterWrapper(retrofit, originalFactory.get(retType, anno, retrofit) as CallAdapter<Any, *>)
    }

    companion object
}
