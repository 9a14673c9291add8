// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** LDConfig.Builder: a = mobile key, b = offline, c = disable background updating, d = logger name. */
class k0_2(val autoEnvAttributes: j0_2) {
    @JvmField var a: String = ""
    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false
    @JvmField var d: String = "LaunchDarklySdk"
}
