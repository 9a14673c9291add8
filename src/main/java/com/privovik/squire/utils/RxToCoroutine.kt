package com.privovik.squire.utils

import com.privovik.common.trymonad.Try
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asFlow

/**
 * Emits the values of this Rx source as [Try.Success], and a [Try.Failure] if it errors.
 */
fun <T : Any> Observable<T>.asCoroutineFlow(): Flow<Try<T>> = asFlow()
    .map<T, Try<T>> { Try.Success(it) }
    .catch { emit(Try.Failure(it)) }

/**
 * Turn the first value of an Rx source into a Coroutine [Try].
 */
suspend fun <T : Any> Observable<T>.firstAsCoroutine(): Try<T> {
    // When the source completes without a value, first() throws, so an empty source also becomes a
    // Failure.
    return try {
        Try.Success(asFlow().first())
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Try.Failure(t)
    }
}
