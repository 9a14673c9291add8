// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** Per-environment store. */
class s0_2(val storage: t0_2, val mobileKey: String)
