// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** Default service URIs. */
object w0_2 {
    @JvmField val a: String = "https://clientsdk.launchdarkly.com"
    @JvmField val b: String = "https://mobile.launchdarkly.com"
    @JvmField val c: String = "https://clientstream.launchdarkly.com"
}
