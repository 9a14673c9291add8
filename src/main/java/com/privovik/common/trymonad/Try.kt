package com.privovik.common.trymonad

/**
 * The result of a call that may fail: its value, or the error it failed with.
 */
sealed class Try<out T> {
    data class Success<out T>(val value: T) : Try<T>()

    data class Failure(val error: Throwable) : Try<Nothing>()
}

fun <T> Try<T>.getOrNull(): T? = (this as? Try.Success)?.value

fun <T> Try<T>.getOrThrow(): T = when (this) {
    is Try.Success -> value
    is Try.Failure -> throw error
}

fun Throwable.toTry(): Try<Nothing> = Try.Failure(this)
