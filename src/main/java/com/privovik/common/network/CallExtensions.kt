package com.privovik.common.network

import com.privovik.common.trymonad.Try
import retrofit2.Call

/**
 * Runs the call on this thread; with the Try call adapter the body is always a Try.
 */
fun <T> Call<Try<T>>.tryExecute(): Try<T> = try {
    execute().body() ?: Try.Failure(IllegalStateException("No result of ${request().url}"))
} catch (e: Exception) {
    Try.Failure(e)
}
