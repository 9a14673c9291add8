/*
 * Models a load as one of four states; Loading and Failure may keep earlier data so it can stay
 * shown.
 */
package com.privovik.common.loadable

sealed class LoadableData<out D> {
    data object Initial : LoadableData<Nothing>()

    data class Loading<D>(
        val data: D? = null
    ) : LoadableData<D>()

    data class Success<D>(
        val data: D
    ) : LoadableData<D>()

    data class Failure<D>(
        val exception: Throwable,
        val data: D? = null
    ) : LoadableData<D>()
}
