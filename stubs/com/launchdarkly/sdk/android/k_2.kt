// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.LDContext

/** Adds automatic environment attributes to a context (here: none). */
class k_2(val storage: t0_2, val persistence: Any?, val logger: an.d_2) : LDClient.ContextModifier {
    override fun a(context: LDContext): LDContext = context
}
