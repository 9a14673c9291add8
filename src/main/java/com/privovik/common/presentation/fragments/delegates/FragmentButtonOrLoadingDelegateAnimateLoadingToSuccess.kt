/*
 * Plays the loading widget's success animation; loading() must return a
 * SquireLoadingWithSuccessWidget, or the cast throws.
 */
package com.privovik.common.presentation.fragments.delegates

import com.privovik.squireui.indicators.SquireLoadingWithSuccessWidget
import kotlinx.coroutines.coroutineScope

suspend fun FragmentButtonOrLoadingDelegate.animateLoadingToSuccess() {
    coroutineScope {
        (loading() as SquireLoadingWithSuccessWidget).animateLoadingToSuccess(this)
    }
}
