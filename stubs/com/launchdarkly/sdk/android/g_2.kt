// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.LDContext

/** Gives anonymous contexts a generated key (here: the context as it is). */
class g_2(val storage: t0_2, val generateAnonymousKeys: Boolean) {
    fun a(context: LDContext): LDContext = context
}
