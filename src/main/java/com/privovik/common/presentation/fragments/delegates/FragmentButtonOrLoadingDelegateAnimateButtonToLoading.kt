/*
 * Hides the delegate's button and shows its loading view, animating both at once.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun FragmentButtonOrLoadingDelegate.animateButtonToLoading() {
    coroutineScope {
        // Suspends until both animations finish; if one fails, the other is cancelled.
        awaitAll(
            async { animateVisibilityChange(button() as View, false) },
            async { animateVisibilityChange(loading() as View, true) },
        )
    }
}
