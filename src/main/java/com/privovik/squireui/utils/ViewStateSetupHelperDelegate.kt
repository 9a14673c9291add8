/*
 * Defines a delegate class implementing ViewStateSetupHelper, and a factory that wraps the
 * delegate in Kotlin's lazy so it is built on first access.
 */
package com.privovik.squireui.utils

import android.os.SystemClock

class ViewStateSetupHelperDelegate<State>(
    viewId: String,
    isViewReady: () -> Boolean,
    renderPendingState: (ViewStateSetupHelperDelegate<*>) -> Unit
) : ViewStateSetupHelper<State>{

    init {
        SystemClock.elapsedRealtime()
    }

    companion object{

    }

}

/**
 * Lazily creates a [ViewStateSetupHelperDelegate].
 */
fun <State> viewStateSetupHelper(
    viewId: String,
    isViewReady: () -> Boolean,
    renderPendingState: (ViewStateSetupHelperDelegate<*>) -> Unit = {}
): Lazy<ViewStateSetupHelperDelegate<State>> = lazy {
    // Under lazy's default synchronized mode, concurrent first reads get one shared delegate.
    ViewStateSetupHelperDelegate<State>(viewId, isViewReady, renderPendingState)
}
