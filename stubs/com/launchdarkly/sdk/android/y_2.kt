package com.launchdarkly.sdk.android

import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for LaunchDarkly's connection state (obfuscated): l = initialized, s = gave up. */
class y_2 {
    @JvmField
    val l: AtomicBoolean = AtomicBoolean(true)

    @JvmField
    var s: Boolean = false
}
