package com.launchdarkly.sdk.android


/**
 * Stand-in for LaunchDarkly's Android client (not served; obfuscated name i0_2). It reaches no
 * flag service: every flag answers with its default, and the client counts as initialized at once.
 */
class LDClient {
    /** The client's connection state (obfuscated y_2). */
    @JvmField
    val P: y_2 = y_2()

    fun boolVariation(key: String, defaultValue: Boolean): Boolean = defaultValue

    /** intVariation(key, default), as the app calls it. */
    fun c(defaultValue: Int, key: String): Int = defaultValue
}
