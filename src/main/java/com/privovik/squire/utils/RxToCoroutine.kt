package com.privovik.squire.utils

import com.privovik.common.trymonad.Try
import j0.I
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mt.o_2
import vx.b_2

/**
 * Emits the values of this Rx source as [Try.Success], and a [Try.Failure] if it errors.
 */
fun <T> o_2<T>.asCoroutineFlow(): Flow<Try<T>> = I(b_2(this, null))
    .map<T, Try<T>> { Try.Success(it) }
    .catch { emit(Try.Failure(it)) }

/**
 * Turn the first value of an Rx source into a Coroutine [Try].
 */
suspend fun <T> o_2<T>.firstAsCoroutine(): Try<T> {
    // When the source completes without a value, first() throws, so an empty source also becomes a
    // Failure.
    return try {
        Try.Success(I(b_2(this, null)).first())
    } catch (t: Throwable) {
        Try.Failure(t)
    }
}
