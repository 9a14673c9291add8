package com.privovik.common.trymonad

/**
 * Loading, content, error: data that is loading, or loaded, or failed, possibly with older data.
 */
data class Lce<out T>(
    val error: Throwable? = null,
    val data: T? = null,
    val loading: Boolean = false,
) {
    companion object {
        fun <T> content(data: T): Lce<T> = Lce(data = data)

        fun <T> loading(): Lce<T> = Lce(loading = true)

        fun <T> error(error: Throwable): Lce<T> = Lce(error = error)
    }
}

/**
 * Loading wins over an error, and an error over data; with neither, data is taken as content.
 */
fun <T, R> Lce<T>.fold(loading: () -> R, content: (T) -> R, error: (Throwable) -> R): R {
    val failure = this.error
    return when {
        this.loading -> loading()
        failure != null -> error(failure)
        data != null -> content(data)
        else -> loading()
    }
}

fun <T, R> lce(lce: Lce<T>, loading: () -> R, content: (T) -> R, error: (Throwable) -> R): R =
    lce.fold(loading, content, error)
