package gn

import com.launchdarkly.sdk.LDContext

/** Stand-in for LaunchDarkly's identify event (obfuscated; not served). */
class q_2(val timestamp: Long, val context: LDContext)
