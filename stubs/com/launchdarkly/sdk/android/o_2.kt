// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** Event processor: N is its dispatcher. */
class o_2 {
    @JvmField
    val N: gn.i_2 = gn.i_2()
}
