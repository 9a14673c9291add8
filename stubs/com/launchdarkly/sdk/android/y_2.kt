package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.LDContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Stand-in for LaunchDarkly's connection state (obfuscated): l = initialized, s = gave up,
 * n = closed, m = started, p = current context, g = the context's data source.
 */
class y_2 {
    @JvmField
    val l: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var s: Boolean = false

    @JvmField
    val n: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    val m: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    val p: AtomicReference<LDContext?> = AtomicReference(null)

    @JvmField
    val g: ContextSource = ContextSource()

    /** The latch of the identify in progress (none here) and the connection's flags (b.U = offline). */
    @JvmField
    val o: AtomicReference<IdentifyLatch?> = AtomicReference(null)

    @JvmField
    val b: Connection = Connection()

    fun interface IdentifyLatch {
        /** Whether the context still needs a request. */
        fun a(online: Boolean, context: LDContext): Boolean
    }

    class Connection {
        @JvmField
        val U: AtomicBoolean = AtomicBoolean(false)
    }

    /** Goes online (there is nothing to reach): the client is initialized at once. */
    fun c(online: Boolean, callback: h0_2): Boolean {
        l.set(true)
        callback.a()
        return true
    }

    class ContextSource {
        fun c(context: LDContext) = Unit
    }
}
