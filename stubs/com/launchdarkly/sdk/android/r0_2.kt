// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.LDContext

/** Leaves the context as it is. */
class r0_2 : LDClient.ContextModifier {
    override fun a(context: LDContext): LDContext = context
}
