// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

import java.util.concurrent.CompletableFuture

/** An init future the clients complete (b = fail it). */
class g0_2 : CompletableFuture<Any?>() {
    fun b(error: Throwable) {
        completeExceptionally(error)
    }
}
