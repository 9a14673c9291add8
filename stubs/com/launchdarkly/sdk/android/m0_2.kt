// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

import java.util.concurrent.CompletableFuture

/** An already finished future: kind 0 failed with [value], kind 1 done with [value]. */
class m0_2(value: Any?, kind: Int) : CompletableFuture<Any?>() {
    init {
        if (kind == 0) completeExceptionally(value as Throwable) else complete(value)
    }
}
