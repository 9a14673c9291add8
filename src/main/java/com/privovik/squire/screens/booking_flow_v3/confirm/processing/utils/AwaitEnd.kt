/*
 * Suspends a coroutine until a Lottie view's animation reports its end. If the waiting coroutine
 * is cancelled on the main thread, the animation is cancelled too.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.processing.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun LottieAnimationView.awaitEnd(): Unit =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // Only touch the view on the main thread.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                cancelAnimation()
            }
        }
        // Only end callbacks that arrive after registration resume the coroutine. The listener
        // removes itself on the first one, so a later run cannot resume it twice.
        addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Remove listener
                animation.removeListener(this)
                // resume with result
                continuation.resume(Unit)
            }
        })
    }
