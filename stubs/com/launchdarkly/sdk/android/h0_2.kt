// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** Counts the clients still starting (or identifying) and completes [future] with [primary] when none is left. */
class h0_2(
    private val pending: java.util.concurrent.atomic.AtomicInteger,
    private val future: g0_2,
    private val primary: LDClient?,
) {
    /** The identify form: (client, pending, future); done with no value. */
    constructor(client: LDClient, pending: java.util.concurrent.atomic.AtomicInteger, future: g0_2) : this(pending, future, null)

    fun a() = onSuccess(null)

    fun onSuccess(result: Any?) {
        if (pending.decrementAndGet() <= 0) future.complete(primary)
    }
}
