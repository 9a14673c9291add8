// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** A log adapter that is configured outside the SDK (its level is not filtered). */
interface p0_2 : an.b_2
