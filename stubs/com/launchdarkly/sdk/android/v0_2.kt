// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

import android.app.Application

/** Persistent storage. */
class v0_2(val application: Application, val logger: an.d_2)
