// Stand-in for part of the LaunchDarkly Android SDK (not served): it holds what the app sets and reaches nothing.
package com.launchdarkly.sdk.android

/** LDConfig: a = the mobile keys by environment name. */
class l0_2(
    @JvmField val a: Map<String, String>,
    val serviceEndpoints: Any?,
    val dataSource: t_2,
    val events: p_2,
    val http: q_2,
    val offline: Boolean,
    val disableBackgroundUpdating: Boolean,
    val logAdapter: an.b_2,
    val loggerName: String,
)
