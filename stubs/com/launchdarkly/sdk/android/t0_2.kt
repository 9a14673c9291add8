// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** Storage wrapper. */
class t0_2(val storage: v0_2, val logger: an.d_2)
