/*
 * Reverses the button-to-loading switch: shows the button and hides the loading view, animating
 * both at once and returning when both are done.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.View
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun FragmentButtonOrLoadingDelegate.animateLoadingOrSuccessToButton() {
    coroutineScope {
        awaitAll(
            async { animateVisibilityChange(button() as View, true) },
            async { animateVisibilityChange(loading() as View, false) },
        )
    }
}
