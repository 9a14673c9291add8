// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** Task executor. */
class f_2(val logger: an.d_2)
